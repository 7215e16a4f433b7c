/*
 * Sends ShowWealthParams on the authenticated path and expects a ShowWealthResult;
 * onPreDataRecieved returns false for a null result, so only a real object reaches the superclass
 * check.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.ShowWealthParams;
import com.lordarex.dorvivo.response.ShowWealthResult;

public abstract class ShowWealthTask extends AuthRequestTask<ShowWealthParams, ShowWealthResult> {
  public ShowWealthTask(MartianActivity activity) {
    super(activity, ShowWealthParams.class, ShowWealthResult.class);
  }

  @Override
  public boolean onPreDataRecieved(ShowWealthResult result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
