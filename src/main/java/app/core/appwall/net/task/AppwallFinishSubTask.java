/*
 * Subclasses supply onErrorResult, and every failure the base reports through onResultError is
 * forwarded to it. The request authorises through AccountManager's instance with the given params
 * and response classes.
 */
package app.core.appwall.net.task;

import android.app.Activity;

import app.appwall.task.AuthorizedTask;
import app.net.result.ErrorResult;

import com.lordarex.appwall.request.auth.MartianFinishNextSubTaskParams;
import com.lordarex.appwall.response.MartianFinishSubTask;

import dorreren.account.AccountManager;

/**
 * Finishes the current subtask of the appwall task awid for the signed-in user; the answer holds
 * the coins paid.
 */
public abstract class AppwallFinishSubTask extends AuthorizedTask<MartianFinishNextSubTaskParams, MartianFinishSubTask> {

  public AppwallFinishSubTask(Activity activity) {
    super(AccountManager.getInstance(), MartianFinishNextSubTaskParams.class, MartianFinishSubTask.class);
  }

  public abstract void onErrorResult(ErrorResult result);

  /**
   * Bridges the base's error hook to the abstract one, so every subclass must handle errors.
   */
  @Override
  public void onResultError(ErrorResult result) {
    onErrorResult(result);
  }
}
