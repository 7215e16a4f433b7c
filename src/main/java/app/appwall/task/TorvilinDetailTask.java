/*
 * Loads one timed reward card for the bound account, with the uid and token filled in by
 * AuthorizedTask. A null result returns false rather than being passed to the parent hook.
 */
package app.appwall.task;

import com.lordarex.appwall.request.PasswordTorvilinDetailParams;
import com.lordarex.appwall.response.AppwallTorvilinCard;

import dorreren.account.AccountManager;

public abstract class TorvilinDetailTask extends AuthorizedTask<PasswordTorvilinDetailParams, AppwallTorvilinCard> {
  public TorvilinDetailTask() {
    super(AccountManager.getInstance(), PasswordTorvilinDetailParams.class, AppwallTorvilinCard.class);
  }

  @Override
  public boolean onPreDataRecieved(AppwallTorvilinCard result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
