/*
 * Requests an IntervalBonus with IntervalBonusParams on the authenticated path; the reply type
 * matches IntervalBonusAcquireTask, and a null reply returns false from onPreDataRecieved.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.IntervalBonusParams;
import com.lordarex.dorvivo.response.IntervalBonus;

public abstract class IntervalBonusTask extends AuthRequestTask<IntervalBonusParams, IntervalBonus> {
  public IntervalBonusTask(MartianActivity activity) {
    super(activity, IntervalBonusParams.class, IntervalBonus.class);
  }

  @Override
  public boolean onPreDataRecieved(IntervalBonus result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
