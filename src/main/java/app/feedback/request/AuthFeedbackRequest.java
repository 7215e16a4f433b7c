/*
 * Base class for feedback network tasks that attach the bound account's uid and token to the
 * request parameters before each run. Both execution paths, blocking and parallel, call setAuth
 * first and only then hand off to ParallelTask. Credentials therefore land on whatever params
 * object the task holds at that moment. If no account is bound, or the manager returns no user,
 * the request goes out without credentials.
 */
package app.feedback.request;

import app.net.request.HttpRequestParams;
import app.net.result.TimedResult;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.comm.request.MTHttpPostParams;

import dorreren.account.AccountManager;
import dorreren.account.LoginUser;
import dorreren.account.task.ParallelTask;

public abstract class AuthFeedbackRequest<Params extends HttpRequestParams, Data>
    extends ParallelTask<Params, Data> {

  public AccountManager authManager;

  public AuthFeedbackRequest(Class<Params> pT, Class<Data> pData) {
    super(pT, pData);
    authManager = AccountManager.getInstance();
  }

  private void setAuth() {
    if (authManager == null || !authManager.isAccountBound()) {
      return;
    }
    LoginUser user = authManager.getUser();
    if (user == null) {
      return;
    }
    Params params = getParams();
    // Only the GET and POST param types receive uid and token. Any other HttpRequestParams
    // subclass is sent unchanged.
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
  public TimedResult executeBlocking() {
    setAuth();
    return super.executeBlocking();
  }

  @Override
  public void executeParallel() {
    setAuth();
    super.executeParallel();

  }
}
