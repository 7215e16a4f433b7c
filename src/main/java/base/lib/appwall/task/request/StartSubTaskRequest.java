/*
 * Ties the start-subtask params and response types to an AuthorizedTask that draws its account
 * from AccountManager's shared instance. A failed request reaches the subclass through
 * onErrorResult, and the success answer is left to the base task and its subclasses.
 */
package base.lib.appwall.task.request;

import android.app.Activity;

import app.appwall.task.AuthorizedTask;
import app.net.result.ErrorResult;

import com.lordarex.appwall.request.auth.MartianStartCurrentSubTaskParams;
import com.lordarex.appwall.response.MartianStartSubTask;

import dorreren.account.AccountManager;

/**
 * Starts the current subtask of the appwall task awid for the signed-in user.
 */
public abstract class StartSubTaskRequest extends AuthorizedTask<MartianStartCurrentSubTaskParams, MartianStartSubTask> {

  public StartSubTaskRequest(Activity activity) {
    super(AccountManager.getInstance(), MartianStartCurrentSubTaskParams.class, MartianStartSubTask.class);
  }

  public abstract void onErrorResult(ErrorResult result);

  /**
   * Only bridges the base task's error callback to the abstract hook, so each subclass decides
   * what a failed start means.
   */
  @Override
  public void onResultError(ErrorResult result) {
    onErrorResult(result);
  }
}
