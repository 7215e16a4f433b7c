/*
 * Sends WithdrawCommissionLimitationParams through AuthRequestTask, so a missing uid or token
 * triggers the login prompt and logout, and expects a WithdrawCommissionLimitation; a null reply
 * makes onPreDataRecieved return false before the superclass is asked.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.WithdrawCommissionLimitationParams;
import com.lordarex.dorvivo.response.WithdrawCommissionLimitation;

public abstract class WithdrawCommissionLimitTask extends AuthRequestTask<WithdrawCommissionLimitationParams, WithdrawCommissionLimitation> {
  public WithdrawCommissionLimitTask(MartianActivity activity) {
    super(activity, WithdrawCommissionLimitationParams.class, WithdrawCommissionLimitation.class);
  }

  @Override
  public boolean onPreDataRecieved(WithdrawCommissionLimitation result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
