/*
 * Sends UrlMissionParams on the authenticated path and expects a UrlMission object; a null
 * UrlMission makes onPreDataRecieved return false, and anything else goes to the superclass check.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.UrlMissionParams;
import com.lordarex.dorvivo.response.UrlMission;

public abstract class UrlMissionTask extends AuthRequestTask<UrlMissionParams, UrlMission> {
  public UrlMissionTask(MartianActivity activity) {
    super(activity, UrlMissionParams.class, UrlMission.class);
  }

  @Override
  public boolean onPreDataRecieved(UrlMission result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
