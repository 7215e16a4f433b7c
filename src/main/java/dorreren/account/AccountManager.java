/*
 * Abstract base for the app's login state. Subclasses supply login, logout and the user lookups.
 * This class keeps one cached MartianRPAccount, which it loads lazily from preferences and writes
 * back whenever the account is replaced. The shared instance is read through the static instance
 * field, which stays null until something assigns it. Activity results are passed unchanged to the
 * QQ API singleton.
 */
package dorreren.account;

import android.content.Context;
import android.content.Intent;

import app.request.DataListener;
import app.net.result.ErrorResult;
import app.util2.PreferenceUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.dorreren.response.IAccount;
import com.lordarex.dorreren.response.MartianRPAccount;

// 本类管理登陆态
public abstract class AccountManager {
  /**
   * Login callbacks that deliver a LoginUser on success, with separate hooks for cancel, loading
   * state and errors.
   */
  public static abstract interface AuthListener {
    public abstract void onLoginCancelled();

    public abstract void onLoading(boolean loading);

    public abstract void onError(ErrorResult error);

    public abstract void onSuccess(LoginUser user);
  }

  /**
   * Same callback shape as AuthListener, except that success delivers a MartianRPAccount instead
   * of a LoginUser.
   */
  public static abstract interface LoginListener {
    public abstract void onLoading(boolean loading);

    public abstract void onCancel();
    
    public abstract void onError(ErrorResult error);

    public abstract void onSuccess(MartianRPAccount user);
  }

  public Context context;
  public AccountManager(Context context) {
    this.context = context;
  }

  public static AccountManager instance = null;
  
  public static AccountManager getInstance() {
    return instance;
  }
  
  public abstract void refreshUser();

  private MartianRPAccount account = null;

  public abstract void logout();

  public abstract void login(final MartianActivity activity, final String nickname, Character gender,
      final DataListener<LoginUser> listener);
  
  /**
   * Fills a fresh account object from preferences. If the stored data is reported invalid, the
   * field goes back to null and false is returned.
   */
  private boolean loadAccount() {
    account = new MartianRPAccount();
    boolean account_info_valid = PreferenceUtils.loadFromPrefs(context, account);
    if (!account_info_valid) {
      account = null;
      return false;
    }
    return true;
  }

  public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    QQAPIInstance.getInstance().onActivityResult(requestCode, resultCode, data);
  }
  
  private void saveAccount() {
    if (account != null)
      PreferenceUtils.saveToPrefs(context, account);
  }

  public abstract void setUser(LoginUser user);

  public abstract boolean isAccountBound();

  public abstract boolean isNewUser();

  public abstract IAccount getAccountInfo();
  
  /**
   * Loads on first access. When nothing valid is stored, it returns null and tries the load again
   * on the next call.
   */
  public MartianRPAccount getAccount() {
    if (account == null) {
      loadAccount();
    }
    return account;
  }

  public abstract LoginUser getUser();

  /**
   * A null argument clears only the cached copy, because saveAccount skips null. The stored
   * preferences stay, so the next getAccount reloads them.
   */
  public void setAccount(MartianRPAccount account_info) {
    this.account = account_info;
    saveAccount();
  }

  public abstract boolean isLoggedIn();

  public abstract void updateAccountInfo(IAccount account_info);
}
