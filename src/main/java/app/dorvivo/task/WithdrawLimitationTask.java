/*
 * Sends GetWithdrawLimitationParams on the authenticated path and expects a WithdrawLimitation;
 * onPreDataRecieved returns false when that object is null and otherwise returns the superclass's
 * answer.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetWithdrawLimitationParams;
import com.lordarex.dorvivo.response.WithdrawLimitation;

public abstract class WithdrawLimitationTask extends AuthRequestTask<GetWithdrawLimitationParams, WithdrawLimitation> {
  public WithdrawLimitationTask(MartianActivity activity) {
    super(activity, GetWithdrawLimitationParams.class, WithdrawLimitation.class);
  }

  @Override
  public boolean onPreDataRecieved(WithdrawLimitation result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
