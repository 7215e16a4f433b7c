/*
 * Abstract base for ad-network requests that adds nothing to BaseRequest and only fixes its three
 * type parameters. Subclasses name the params class and the parser that turns the response into
 * Data.
 */
package app.core.net.task;

import android.content.Context;

import app.net.request.HttpRequestParams;
import app.net.result.ResponseParser;
import app.request.BaseRequest;

/**
 * Request of a native ad network: the params' request, answered through the given parser.
 */
public abstract class BaseNativeAdsTask<Params extends HttpRequestParams, Data, Parser extends ResponseParser>
    extends BaseRequest<Params, Data, Parser> {

  /**
   * Hands the params class, context and parser straight to BaseRequest, which builds and parses
   * the request from them.
   */
  public BaseNativeAdsTask(Class<Params> paramsClass, Context context, Parser parser) {
    super(paramsClass, context, parser);
  }
}
