/*
 * Result callback for one API call made by the service. Every result is logged and passed to
 * AppService.handleApiResult. Unless the call was marked silent, the result is also sent back to
 * the page by running a callback script built from the callback id in the WebView.
 */
package app.service;

import app.module.runtime.ApiCallbackBase;

import com.vallavan.lib.leto.service.AppService;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class ServiceCallback extends ApiCallbackBase {
    public final AppService service;
    public final boolean silent;

    public ServiceCallback(AppService service, String event, String callbackId, boolean silent) {
        super(event, callbackId);
        this.service = service;
        this.silent = silent;
    }

    @Override
    public final void onResult(String result) {
        LetoTrace.d("AppService", String.format("api callback, event=%s, result=%s, callbackId=%s", getEvent(), result, getCallbackId()));
        AppService.handleApiResult(this.service, result);
        // Silent calls and a missing WebView skip only the script step; handleApiResult above
        // still runs for them.
        if (!silent && AppService.getWebView(this.service) != null) {
            String invokeCb = AppService.buildCallbackScript(getCallbackId(), result);
            LetoTrace.d("AppService", String.format("[invokeCallback]%s", invokeCb));
            AppService.getWebView(this.service).evaluateJavascript(invokeCb, null);
        }
    }
}
