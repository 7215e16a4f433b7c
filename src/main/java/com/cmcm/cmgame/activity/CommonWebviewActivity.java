/*
 * Opens one URL in a bare web view: launch puts the URL and a source number into the intent, and
 * onCreate loads the URL with JavaScript enabled.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's plain web page: loads the URL that it is started with.
 */
public class CommonWebviewActivity extends Activity {

    public static final String EXTRA_URL = "ext_url";
    public static final String EXTRA_SOURCE = "source";

    public static void launch(Context context, String url, int source) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SOURCE, source);
        // A context that is not an activity has no task to start into, so the new-task flag is
        // added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows open inside this view rather than
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
