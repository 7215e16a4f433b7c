/*
 * Authenticated request for the user's bonus pool. It passes the parsed BonusPool, or null for an
 * empty result, straight to the abstract onSuccess.
 */
package app.dorvivo.task;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.BonusPoolParams;
import com.lordarex.dorvivo.response.BonusPool;

/**
 * The user's bonus pool: check-in days, today's check-in and the pool's money. The result, null
 * included, goes to onSuccess.
 */
public abstract class BonusPoolTask extends DorvivoUserTask<BonusPoolParams, BonusPool> {
  public BonusPoolTask() {
    // The two classes tell the parser which params to build and which type to read the response
    // into.
    super(BonusPoolParams.class, BonusPool.class);
  }

  @Override
  public void onDataReceived(BonusPool bonusPool) {
    // Forwards as received. A null here means the list was empty or missing, so implementations
    // must handle it.
    onSuccess(bonusPool);
  }

  public abstract void onSuccess(BonusPool bonusPool);
}
