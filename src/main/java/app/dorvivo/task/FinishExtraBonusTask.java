/*
 * Sends FinishExtraBonusParams through AuthRequestTask, so missing credentials trigger the login
 * prompt, and expects an ExtraBonus; a null ExtraBonus makes onPreDataRecieved return false.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.FinishExtraBonusParams;
import com.lordarex.dorvivo.response.ExtraBonus;

public abstract class FinishExtraBonusTask extends AuthRequestTask<FinishExtraBonusParams, ExtraBonus> {
  public FinishExtraBonusTask(MartianActivity activity) {
    super(activity, FinishExtraBonusParams.class, ExtraBonus.class);
  }

  @Override
  public boolean onPreDataRecieved(ExtraBonus result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
