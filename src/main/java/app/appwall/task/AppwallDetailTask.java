/*
 * Loads a single app-wall task using the bound account's uid and token, which AuthorizedTask fills
 * in. A null result returns false without reaching the parent handler.
 */
package app.appwall.task;

import com.lordarex.appwall.request.MartianGetAppwallParams;
import com.lordarex.appwall.response.MartianAppwallTask;

import dorreren.account.AccountManager;

public abstract class AppwallDetailTask extends AuthorizedTask<MartianGetAppwallParams, MartianAppwallTask> {

  public AppwallDetailTask() {
    super(AccountManager.getInstance(), MartianGetAppwallParams.class, MartianAppwallTask.class);
  }

  @Override
  public boolean onPreDataRecieved(MartianAppwallTask result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
