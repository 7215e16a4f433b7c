/*
 * Posts GrabFreshDurationParams through AuthRequestTask and reads the reply as ExchangeMoney, the
 * type the other two grab tasks also use; a null reply makes onPreDataRecieved return false.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GrabFreshDurationParams;
import com.lordarex.dorvivo.response.ExchangeMoney;

public abstract class GrabFreshDurationTask extends AuthRequestTask<GrabFreshDurationParams, ExchangeMoney> {
  public GrabFreshDurationTask(MartianActivity activity) {
    super(activity, GrabFreshDurationParams.class, ExchangeMoney.class);
  }

  @Override
  public boolean onPreDataRecieved(ExchangeMoney result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
