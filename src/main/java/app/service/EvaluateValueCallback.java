/*
 * Receives the result of a WebView script evaluation, casts it to String and forwards it with the
 * service to AppService.handleEvaluateResult. A non-String value would throw ClassCastException.
 */
package app.service;

import android.webkit.ValueCallback;

import com.vallavan.lib.leto.service.AppService;

public final class EvaluateValueCallback implements ValueCallback {
    public final AppService service;

    public EvaluateValueCallback(AppService service) {
        this.service = service;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String result = (String) o;
        AppService.handleEvaluateResult(this.service, result);
    }
}
