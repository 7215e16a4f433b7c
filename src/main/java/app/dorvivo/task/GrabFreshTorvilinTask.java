/*
 * Posts GrabFreshTorvilinParams on the authenticated path with an ExchangeMoney reply type; a null
 * reply returns false from onPreDataRecieved, and any other reply goes to the superclass for its
 * own check.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GrabFreshTorvilinParams;
import com.lordarex.dorvivo.response.ExchangeMoney;

public abstract class GrabFreshTorvilinTask extends AuthRequestTask<GrabFreshTorvilinParams, ExchangeMoney> {
  public GrabFreshTorvilinTask(MartianActivity activity) {
    super(activity, GrabFreshTorvilinParams.class, ExchangeMoney.class);
  }

  @Override
  public boolean onPreDataRecieved(ExchangeMoney result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
