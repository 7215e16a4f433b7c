/*
 * Sends StartExtraBonusParams on the authenticated path with a Boolean reply; a null Boolean
 * returns false from onPreDataRecieved, and any other value goes to the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.StartExtraBonusParams;

public abstract class StartExtraBonusTask extends AuthRequestTask<StartExtraBonusParams, Boolean> {
  public StartExtraBonusTask(MartianActivity activity) {
    super(activity, StartExtraBonusParams.class, Boolean.class);
  }

  @Override
  public boolean onPreDataRecieved(Boolean result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
