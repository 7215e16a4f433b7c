/*
 * Sends FIveStarParams on the authenticated path and expects a TYBonus; onPreDataRecieved refuses
 * a null TYBonus with false and leaves non-null ones to the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.FIveStarParams;
import com.lordarex.dorvivo.response.TYBonus;

public abstract class FiveStarBonusTask extends AuthRequestTask<FIveStarParams, TYBonus> {
  public FiveStarBonusTask(MartianActivity activity) {
    super(activity, FIveStarParams.class, TYBonus.class);
  }

  @Override
  public boolean onPreDataRecieved(TYBonus result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
