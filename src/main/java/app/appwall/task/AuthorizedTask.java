/*
 * Base for parallel tasks whose parameters carry a uid and token. Before both blocking and
 * parallel execution, it copies the bound user's credentials from the given account manager into
 * the parameters.
 */
package app.appwall.task;

import app.net.result.TimedResult;

import com.lordarex.appwall.request.MartianAppwallAuthoptParams;

import dorreren.account.AccountManager;
import dorreren.account.LoginUser;
import dorreren.account.task.ParallelTask;

public abstract class AuthorizedTask<Params extends MartianAppwallAuthoptParams, Data> extends ParallelTask<Params, Data> {

  private AccountManager userManager;

  public AuthorizedTask(AccountManager rpUserManager, Class<Params> paramsClass, Class<Data> dataClass) {
    super(paramsClass, dataClass);
    this.userManager = rpUserManager;
  }

  /**
   * Leaves the parameters untouched when no account is bound.
   */
  private void applyAuth(AccountManager rpUserManager) {
    if (!rpUserManager.isAccountBound()) {
      return;
    }
    LoginUser user = rpUserManager.getUser();
    this.getParams().setUid(user.getUid());
    this.getParams().setToken(user.getToken());
  }

  @Override
  public TimedResult executeBlocking() {
    // Credentials are applied on every run, so running the task again after a login picks up the
    // new token.
    applyAuth(userManager);
    return super.executeBlocking();
  }

  @Override
  public void executeParallel() {
    applyAuth(userManager);
    super.executeParallel();
  }
}
