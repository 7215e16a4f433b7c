/*
 * Fetches a WithdrawOrderList on the authenticated path; onPreDataRecieved returns false if the
 * list object or its inner withdraw orders list is null, while an empty inner list still reaches
 * the superclass check.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetWithdrawOrdersParams;
import com.lordarex.dorvivo.response.WithdrawOrderList;

public abstract class WithdrawOrdersTask extends AuthRequestTask<GetWithdrawOrdersParams, WithdrawOrderList> {
  public WithdrawOrdersTask(MartianActivity activity) {
    super(activity, GetWithdrawOrdersParams.class, WithdrawOrderList.class);
  }

  @Override
  public boolean onPreDataRecieved(WithdrawOrderList withdrawOrdersList) {
    if (withdrawOrdersList == null || withdrawOrdersList.getWithdrawOrders() == null) {
      return false;
    }
    return super.onPreDataRecieved(withdrawOrdersList);
  }
}
