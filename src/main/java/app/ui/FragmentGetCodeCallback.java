/*
 * Delivers a login code from LoginCodeLoader to a WebViewFragment's page through getCodeNotify and
 * logs failures, the same way ActivityGetCodeCallback does for an activity.
 */
package app.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;

import game.request.LoginCodeLoader;

public final class FragmentGetCodeCallback implements LoginCodeLoader.LoginCodeListener {
    public final WebViewFragment fragment;

    public FragmentGetCodeCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String code) {
        // Empty or null codes, and a fragment without a WebView, are dropped.
        if (!TextUtils.isEmpty(code) && WebViewFragment.getWebView(fragment) != null) {
            WebViewFragment.getWebView(fragment).loadUrl("javascript:getCodeNotify(" + toJsString(code) + ")");
        }
    }

    private static String toJsString(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    @Override
    public final void onError(String error) {
        LetoTrace.d(WebViewFragment.getLogTag(fragment), "getCode fail: " + error);
    }
}
