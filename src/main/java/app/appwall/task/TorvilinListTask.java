/*
 * Loads the list of timed reward cards, sending the bound account's uid and token through
 * AuthorizedTask.
 */
package app.appwall.task;

import com.lordarex.appwall.request.PasswordRedpapersParams;
import com.lordarex.appwall.response.AppwallTorvilinCardList;

import dorreren.account.AccountManager;

public abstract class TorvilinListTask extends AuthorizedTask<PasswordRedpapersParams, AppwallTorvilinCardList> {
  public TorvilinListTask() {
    super(AccountManager.getInstance(), PasswordRedpapersParams.class, AppwallTorvilinCardList.class);
  }

  @Override
  public boolean onPreDataRecieved(AppwallTorvilinCardList result) {
    // A null response, a null card list or an empty list all return false, so the parent hook only
    // runs when there is at least one card.
    if (result == null || result.getTorvilinCards() == null || result.getTorvilinCards().size() <= 0) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
