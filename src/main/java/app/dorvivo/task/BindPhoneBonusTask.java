/*
 * Binds a phone number through an authenticated request that expects a Bonus; a null Bonus is
 * rejected with false before the superclass's onPreDataRecieved check.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.BindPhoneParams;
import com.lordarex.dorvivo.response.Bonus;

public abstract class BindPhoneBonusTask extends AuthRequestTask<BindPhoneParams, Bonus> {
  public BindPhoneBonusTask(MartianActivity activity) {
    super(activity, BindPhoneParams.class, Bonus.class);
  }

  @Override
  public boolean onPreDataRecieved(Bonus result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
