/*
 * Sends WithdrawCommissionWeixinParams on the authenticated path and expects a WithdrawOrder, the
 * same reply type WithdrawWeixinTask reads; onPreDataRecieved returns false for a null
 * WithdrawOrder and otherwise defers.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.WithdrawCommissionWeixinParams;
import com.lordarex.dorvivo.response.WithdrawOrder;

public abstract class WithdrawCommissionWeixinTask extends AuthRequestTask<WithdrawCommissionWeixinParams, WithdrawOrder> {
  public WithdrawCommissionWeixinTask(MartianActivity activity) {
    super(activity, WithdrawCommissionWeixinParams.class, WithdrawOrder.class);
  }

  @Override
  public boolean onPreDataRecieved(WithdrawOrder result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
