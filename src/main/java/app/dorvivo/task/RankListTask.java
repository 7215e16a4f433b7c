/*
 * Authenticated request for the bonus pool ranking. It forwards the parsed BonusPoolRankList, or
 * null for an empty result, to the abstract onSuccess.
 */
package app.dorvivo.task;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.BonusPoolRankParams;
import com.lordarex.dorvivo.response.BonusPoolRankList;

/**
 * The bonus pool's payout ranking. The result, null included, goes to onSuccess.
 */
public abstract class RankListTask extends DorvivoUserTask<BonusPoolRankParams, BonusPoolRankList> {
  public RankListTask() {
    // Binds the params class and the response type the parser reads into.
    super(BonusPoolRankParams.class, BonusPoolRankList.class);
  }

  @Override
  public void onDataReceived(BonusPoolRankList rankList) {
    // Forwards without checks. Null arrives when the response list was empty or missing.
    onSuccess(rankList);
  }

  public abstract void onSuccess(BonusPoolRankList rankList);
}
