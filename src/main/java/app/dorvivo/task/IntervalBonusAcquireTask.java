/*
 * Sends IntervalBonusAcquireParams on the authenticated path and expects an IntervalBonus, the
 * same reply type IntervalBonusTask reads; a null IntervalBonus makes onPreDataRecieved return
 * false.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.IntervalBonusAcquireParams;
import com.lordarex.dorvivo.response.IntervalBonus;

public abstract class IntervalBonusAcquireTask extends AuthRequestTask<IntervalBonusAcquireParams, IntervalBonus> {
  public IntervalBonusAcquireTask(MartianActivity activity) {
    super(activity, IntervalBonusAcquireParams.class, IntervalBonus.class);
  }

  @Override
  public boolean onPreDataRecieved(IntervalBonus result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
