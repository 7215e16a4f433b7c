/*
 * An abstract AuthorizedHttpTask whose subclasses fix the parameter and data classes. The only
 * behaviour added here is error handling: every error result's message is logged under the tag
 * "xianwan_games" through AdLog, and nothing else is done with it unless a subclass overrides
 * this.
 */
package lib.common.appwall.task.request;

import android.content.Context;

import app.appwall.task.AuthorizedHttpTask;
import app.core.common.helper.AdLog;
import app.net.request.HttpRequestParams;
import app.net.result.ErrorResult;

/**
 * The appwall's game channels (xianwan_games), asked with the bound user's uid and token; the
 * channels reach onUDDataReceived.
 */
public abstract class XianwanGamesRequest<Params extends HttpRequestParams, Data> extends AuthorizedHttpTask<Params, Data> {

  public XianwanGamesRequest(Class<Params> paramsClass, Class<Data> dataClass, Context context) {
    super(paramsClass, dataClass, context);
  }

  @Override
  public void onResultError(ErrorResult error) {
    // The error must not be null, since its message is read without a check.
    AdLog.log("xianwan_games", error.getMessage());
  }
}
