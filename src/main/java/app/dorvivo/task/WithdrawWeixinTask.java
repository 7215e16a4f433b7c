/*
 * Sends WithdrawWeixinParams on the authenticated path and expects a WithdrawOrder; a null order
 * returns false from onPreDataRecieved, and a non-null one is passed to the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.WithdrawWeixinParams;
import com.lordarex.dorvivo.response.WithdrawOrder;

public abstract class WithdrawWeixinTask extends AuthRequestTask<WithdrawWeixinParams, WithdrawOrder> {
  public WithdrawWeixinTask(MartianActivity activity) {
    super(activity, WithdrawWeixinParams.class, WithdrawOrder.class);
  }

  @Override
  public boolean onPreDataRecieved(WithdrawOrder result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
