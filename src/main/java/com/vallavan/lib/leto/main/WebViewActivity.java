package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * The H5 game container: a web view on the game's URL, loaded with the SDK's common params (GET
 * for web type 1, else POST), and the "mgc" bridge through which the page asks its host.
 */
public class WebViewActivity extends Activity {
    private static final String TAG = "WebViewActivity";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_WEB_TYPE = "web_type";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_FULL_SCREEN = "full_screen";
    public static final String EXTRA_GAME_MODEL = "game_model";
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_GAME_TYPE = "game_type";

    private WebView webView;
    private String appId;
    private GameModel gameModel;

    public static void start(Context context, String title, String url, int webType, String appId, String channelId,
                             boolean fullScreen, GameModel model, LetoScene scene, int gameType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_WEB_TYPE, webType);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        intent.putExtra(EXTRA_SCENE, scene == null ? null : scene.name());
        intent.putExtra(EXTRA_GAME_TYPE, gameType);
        if (model != null) {
            intent.putExtra(EXTRA_GAME_MODEL, new Gson().toJson(model));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        appId = intent.getStringExtra(EXTRA_APP_ID);
        String model = intent.getStringExtra(EXTRA_GAME_MODEL);
        gameModel = TextUtils.isEmpty(model) ? null : new Gson().fromJson(model, GameModel.class);
        setTitle(intent.getStringExtra(EXTRA_TITLE));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String url = intent.getStringExtra(EXTRA_URL);
        HttpParams params = SdkApi.getCommonHttpParams("");
        if (intent.getIntExtra(EXTRA_WEB_TYPE, 1) == 1) {
            url = url + (url.contains("?") ? "&" : "?") + params.getBody();
            webView.loadUrl(url, params.getHeaders());
        } else {
            webView.postUrl(url, params.getBody().getBytes());
        }
        LetoTrace.d(TAG, "request_url=" + url);
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static String getLogTag(WebViewActivity activity) {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
