/*
 * Runs a check-in as an authenticated request that yields a CheckinResult; onPreDataRecieved turns
 * away a null result with false and hands any other result to the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.CheckinParams;
import com.lordarex.dorvivo.response.CheckinResult;

public abstract class CheckinTask extends AuthRequestTask<CheckinParams, CheckinResult> {
  public CheckinTask(MartianActivity activity) {
    super(activity, CheckinParams.class, CheckinResult.class);
  }

  @Override
  public boolean onPreDataRecieved(CheckinResult result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
