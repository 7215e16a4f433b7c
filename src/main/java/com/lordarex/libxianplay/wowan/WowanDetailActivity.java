/*
 * Opens a Wowan task detail page in the app's web page screen. The static starter wraps the URL in
 * a WebViewInfoBuilder and serializes it to JSON under the base activity's WEBVIEW_INFO_KEY extra;
 * the subclass changes only how URLs are handled.
 */
package com.lordarex.libxianplay.wowan;

import android.app.Activity;
import android.content.Intent;

import app.net.data.GsonFactory;
import modules.core.common.webview.WebViewInfoBuilder;

import com.lordarex.lbgame.activity.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

/** The detail page of a Wowan ("playmy … Wall_Adinfo") ad task, shown in the web page screen. */
public class WowanDetailActivity extends WebViewActivity {

    public static void startWebViewActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WowanDetailActivity.class);
        // The builder is turned into JSON text here, so the receiving screen gets a string extra
        // rather than the builder object.
        intent.putExtra(WEBVIEW_INFO_KEY, GsonFactory.getGson().toJson(new WebViewInfoBuilder().setUrl(url)));
        activity.startActivity(intent);
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        // The detail page itself stays here.
        return false;
    }
}
