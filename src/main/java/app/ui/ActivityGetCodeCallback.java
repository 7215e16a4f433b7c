/*
 * Delivers a login code fetched by LoginCodeLoader to the WebViewActivity's page by calling its
 * getCodeNotify function, and logs failures.
 */
package app.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;

import game.request.LoginCodeLoader;

public final class ActivityGetCodeCallback implements LoginCodeLoader.LoginCodeListener {
    public final WebViewActivity activity;

    public ActivityGetCodeCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String code) {
        // An empty or null code, or an activity whose WebView is gone, is dropped silently.
        if (!TextUtils.isEmpty(code) && WebViewActivity.getWebView(activity) != null) {
            WebViewActivity.getWebView(activity).loadUrl("javascript:getCodeNotify(" + toJsString(code) + ")");
        }
    }

    private static String toJsString(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    @Override
    public final void onError(String error) {
        LetoTrace.d(WebViewActivity.getLogTag(activity), "getCode fail: " + error);
    }
}
