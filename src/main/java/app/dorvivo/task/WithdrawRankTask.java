/*
 * Authenticated request for the withdrawal ranking. It forwards the parsed WithdrawRankList, or
 * null for an empty result, to the abstract onSuccess.
 */
package app.dorvivo.task;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.WithdrawRankParams;
import com.lordarex.dorvivo.response.WithdrawRankList;

/**
 * The withdrawal ranking, a page at a time. The result, null included, goes to onSuccess.
 */
public abstract class WithdrawRankTask extends DorvivoUserTask<WithdrawRankParams, WithdrawRankList> {
  public WithdrawRankTask() {
    // Binds the params class, which carries the paging fields, and the response type.
    super(WithdrawRankParams.class, WithdrawRankList.class);
  }

  @Override
  public void onDataReceived(WithdrawRankList withdrawRankList) {
    // Forwarded as is. Implementations must accept null, which comes from an empty or missing
    // response list.
    onSuccess(withdrawRankList);
  }

  public abstract void onSuccess(WithdrawRankList withdrawRankList);
}
