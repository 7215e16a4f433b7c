/*
 * Subclasses bind a params class and a DataParser; the context passed on is always
 * ConfigSingleton's instance.
 */
package app.core.loader.task;

import app.net.request.HttpRequestParams;
import app.request.BaseRequest;

import com.lordarex.libmars.common.ConfigSingleton;

/** A request on the application's context whose answer the given parser reads. */
public abstract class HttpTask<Params extends HttpRequestParams, Data> extends BaseRequest<Params, Data, DataParser<Data>> {

    public HttpTask(Class<Params> paramsClass, DataParser<Data> parser) {
        super(paramsClass, ConfigSingleton.getInstance(), parser);
    }
}
