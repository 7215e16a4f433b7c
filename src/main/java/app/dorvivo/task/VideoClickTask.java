/*
 * Sends VideoClickParams through AuthRequestTask with a Boolean reply type; onPreDataRecieved
 * returns false when the Boolean is null and defers to the superclass otherwise.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.VideoClickParams;

public abstract class VideoClickTask extends AuthRequestTask<VideoClickParams, Boolean> {
  public VideoClickTask(MartianActivity activity) {
    super(activity, VideoClickParams.class, Boolean.class);
  }

  @Override
  public boolean onPreDataRecieved(Boolean result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
