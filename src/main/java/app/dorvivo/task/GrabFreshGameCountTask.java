/*
 * Posts GrabFreshGameCountParams through AuthRequestTask, so the uid and token check comes before
 * sending, and parses the reply as ExchangeMoney; onPreDataRecieved returns false when that reply
 * is null.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GrabFreshGameCountParams;
import com.lordarex.dorvivo.response.ExchangeMoney;

public abstract class GrabFreshGameCountTask extends AuthRequestTask<GrabFreshGameCountParams, ExchangeMoney> {
  public GrabFreshGameCountTask(MartianActivity activity) {
    super(activity, GrabFreshGameCountParams.class, ExchangeMoney.class);
  }

  @Override
  public boolean onPreDataRecieved(ExchangeMoney result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
