/*
 * Wraps a parsed HTTP request so that, before running in parallel, it copies the bound user's uid
 * and token into the request parameters. Only MTHttpGetParams and MTHttpPostParams receive
 * credentials; any other parameter type is sent unchanged.
 */
package app.appwall.task;

import android.content.Context;

import app.net.request.HttpRequestParams;
import app.request.ParsedRequest;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.comm.request.MTHttpPostParams;

import dorreren.account.AccountManager;
import dorreren.account.LoginUser;

public abstract class AuthorizedHttpTask<Params extends HttpRequestParams, Data> extends ParsedRequest<Params, Data> {

  public AccountManager userManager = AccountManager.getInstance();

  public AuthorizedHttpTask(Class paramsClass, Class dataClass, Context context) {
    super(paramsClass, dataClass, context);
  }


  /**
   * Returns without changing anything when there is no account manager, no bound account or no
   * user, so the request still goes out without credentials.
   */
  private void setAuth() {
    if (userManager == null || !userManager.isAccountBound()) {
      return;
    }
    LoginUser user = userManager.getUser();
    if (user == null) return;
    Params params = getParams();
    // Each supported parameter type is cast and filled in its own branch.
    if (params instanceof MTHttpGetParams) {
      MTHttpGetParams getParams = (MTHttpGetParams) params;
      getParams.setUid(user.getUid());
      getParams.setToken(user.getToken());
    } else if (params instanceof MTHttpPostParams) {
      MTHttpPostParams postParams = (MTHttpPostParams) params;
      postParams.setUid(user.getUid());
      postParams.setToken(user.getToken());
    }
  }

  @Override
  public void executeParallel() {
    // Credentials are applied just before execution, so they reflect the account at send time
    // rather than at construction.
    setAuth();
    super.executeParallel();
  }
}
