/*
 * Gates an authenticated request on local credentials. executeBlocking and executeParallel first
 * run isAuth; on failure they build a code-205 ErrorResult, prompt login and log out instead of
 * sending. Server errors arrive in onResultError, where code 205 takes the same path before the
 * subclass's onErrorResult runs.
 */
package app.dorvivo.task;

import android.app.Activity;

import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.dorvivo.DorvivoUserTask;
import app.core.common.helper.ToastUtil2;
import app.util2.StringUtils;

import com.lordarex.dorvivo.activity.PopupLoginActivity;
import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

public abstract class AuthRequestTask<Params extends DorvivoAuthParams, Data> extends DorvivoUserTask<Params, Data> {

  private Activity activity;
  public final static int INVALID_TOKEN_ERRCODE = 205;

  public AuthRequestTask(Activity activity, Class<Params> paramClass, Class<Data> dataClass) {
    super(paramClass, dataClass);
    this.activity = activity;
  }

  public abstract void onErrorResult(ErrorResult result);

  /**
   * Passes with a non-null uid and a non-empty token in the params; otherwise it passes only if
   * userMgr exists and reports a bound account.
   */
  private boolean isAuth() {
    if (getParams().getUid() == null || StringUtils.isEmpty(getParams().getToken())) {
      // If logged in.
      if (userMgr != null && userMgr.isAccountBound()) {
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public TimedResult executeBlocking() {
    if (!isAuth()) {
      ErrorResult result = new ErrorResult(INVALID_TOKEN_ERRCODE, "Local uid or token info is null.");
      onInvalidTokenResult(result, true);
      return result;
    }
    return super.executeBlocking();
  }

  @Override
  public void executeParallel() {
    if (!isAuth()) {
      ErrorResult result = new ErrorResult(INVALID_TOKEN_ERRCODE, "Local uid or token info is null.");
      onInvalidTokenResult(result, true);
      return;
    }
    super.executeParallel();
  }

  public void onInvalidTokenResult(ErrorResult result, boolean forceShowLogin) {
    // The local check forces the login prompt, while a server 205 shows it only when an account is
    // bound; logout follows in both cases.
    if (forceShowLogin || userMgr.isAccountBound()) {
      if (activity != null) {
        ToastUtil2.show("请登录后再进行此操作");
        PopupLoginActivity.startLogin(activity, 203);    
      }      
    }
    if (userMgr != null) {
      userMgr.logout();
    }
  }

  @Override
  public void onResultError(ErrorResult result) {
    if (result.getCode() == INVALID_TOKEN_ERRCODE) {
      onInvalidTokenResult(result, false);
    }
    onErrorResult(result);
  }

}
