/*
 * An abstract AuthorizedTask with MartianGuessTorvilinGrabParams as parameters and TorvilinBonus
 * as the result, authorized through AccountManager's singleton. Error results are passed to the
 * abstract onErrorResult, so every subclass must handle them.
 */
package lib.core.appwall.task.grab;

import android.app.Activity;

import app.appwall.task.AuthorizedTask;
import app.net.result.ErrorResult;

import com.lordarex.appwall.request.auth.MartianGuessTorvilinGrabParams;
import com.lordarex.appwall.response.TorvilinBonus;

import dorreren.account.AccountManager;

/**
 * Grabs a guess-the-code red packet (vrid) for the signed-in user; the answer is the bonus paid.
 */
public abstract class GrabRedpaperTask extends AuthorizedTask<MartianGuessTorvilinGrabParams, TorvilinBonus> {

  public GrabRedpaperTask(Activity activity) {
    super(AccountManager.getInstance(), MartianGuessTorvilinGrabParams.class, TorvilinBonus.class);
  }

  public abstract void onErrorResult(ErrorResult error);

  @Override
  public void onResultError(ErrorResult error) {
    // Forwarding to an abstract method makes each subclass write its own error handling instead of
    // inheriting a default.
    onErrorResult(error);
  }
}
