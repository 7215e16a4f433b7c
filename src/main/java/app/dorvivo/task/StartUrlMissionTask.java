/*
 * Sends StartUrlMissionParams on the authenticated path and reads an Integer reply;
 * onPreDataRecieved rejects a null Integer with false and otherwise defers to the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.StartUrlMissionParams;

public abstract class StartUrlMissionTask extends AuthRequestTask<StartUrlMissionParams, Integer> {
  public StartUrlMissionTask(MartianActivity activity) {
    super(activity, StartUrlMissionParams.class, Integer.class);
  }

  @Override
  public boolean onPreDataRecieved(Integer result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
