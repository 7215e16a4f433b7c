/*
 * Keeps the credential check and code-205 login handling of AuthRequestTask but extends
 * DorvivoActivityTask. It passes the activity to that constructor and also keeps its own copy for
 * the login popup.
 */
package app.dorvivo.task;

import android.app.Activity;

import app.net.result.ErrorResult;
import app.dorvivo.DorvivoActivityTask;
import app.core.common.helper.ToastUtil2;
import app.util2.StringUtils;

import com.lordarex.dorvivo.activity.PopupLoginActivity;
import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/**
 * Older form of AuthRequestTask built on DorvivoActivityTask; it checks credentials only in
 * executeParallel.
 */
public abstract class LegacyAuthRequestTask<Params extends DorvivoAuthParams, Data> extends DorvivoActivityTask<Params, Data> {

  private Activity activity;
  public final static int INVALID_TOKEN_ERRCODE = 205;

  public LegacyAuthRequestTask(Class paramClass, Class dataClass, Activity activity) {
    super(paramClass, dataClass, activity);
    this.activity = activity;
  }

  private boolean isAuth() {
    // A non-null uid with a non-empty token passes; without them the request still proceeds if
    // userMgr exists and says an account is bound.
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
  public void executeParallel() {
    if (!isAuth()) {
      ErrorResult result = new ErrorResult(INVALID_TOKEN_ERRCODE, "Local uid or token info is null.");
      onInvalidTokenResult(result, true);
      return;
    }
    super.executeParallel();
  }

  public void onInvalidTokenResult(ErrorResult result, boolean forceShowLogin) {
    // The local check passes true and forces the prompt, while a server 205 passes false and
    // prompts only for a bound account; logout follows either way when userMgr is set.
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
  }

}
