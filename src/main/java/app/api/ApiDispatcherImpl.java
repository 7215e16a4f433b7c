/*
 * Adapts the ApiInvoker contract onto an ApiRegistry built once from the constructor's context.
 * Every invoke call is then looked up by event name and answered through the given callback.
 */
package app.api;

import android.content.Context;

import app.module.callback.ApiInvoker;
import app.module.callback.JsonResultCallback;

public final class ApiDispatcherImpl implements ApiInvoker {

    private ApiRegistry registry;

    public ApiDispatcherImpl(Context context) {
        registry = new ApiRegistry(context);
    }

    @Override
    public void invoke(String event, String params, JsonResultCallback callback) {
        registry.dispatch(event, params, callback);
    }

}
