/*
 * Runnable that evaluates a stored script in the service's WebView and hands the result to the
 * stored ValueCallback. If AppService.getWebView returns null at run time, the script is dropped
 * and the callback never fires.
 */
package app.service;

import android.webkit.ValueCallback;

import com.vallavan.lib.leto.service.AppService;

public final class EvaluateJsRunnable implements Runnable {
    final public ValueCallback callback;
    final public AppService service;
    final public String script;

    public EvaluateJsRunnable(AppService service, String script, ValueCallback callback) {
        this.service = service;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (AppService.getWebView(this.service) != null) {
            AppService.getWebView(this.service).evaluateJavascript(this.script, this.callback);
        }
    }
}
