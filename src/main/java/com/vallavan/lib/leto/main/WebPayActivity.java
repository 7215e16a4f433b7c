/*
 * start serializes the pay parameters to JSON for the intent. onCreate parses them, exposes a
 * WebPayJsBridge as "mgc" with the price and this listener, then calls bridge.start. M builds and
 * loads the cashier URL from the order, the current login token and the coin ratio. The bridge
 * reports through paySuccess and payFail, back reports a failure through PayFailRunnable, and post
 * passes only the first result on.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.leto.payment.PayFailRunnable;
import app.model3.PayResultEvent;

import com.google.gson.Gson;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.vallavan.lib.leto.api.bean.CustomPayParam;
import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The pay page of a game's pay request: the SDK's cashier page for the order, whose "mgc" bridge pays it;
 * how it ended (paid, failed, or left unpaid) is posted once as a PayResultEvent.
 */
public class WebPayActivity extends Activity implements WebPayJsBridge.PayListener {
    private static final String EXTRA_APP_ID = "app_id";
    private static final String EXTRA_PAY_PARAM = "pay_param";

    private String appId;
    private CustomPayParam payParam;
    private WebView webView;
    private WebPayJsBridge bridge;
    /**
     * Set by the first post; every later result is dropped.
     */
    private boolean ended;

    public static void start(Context context, String appId, CustomPayParam param) {
        Intent intent = new Intent(context, WebPayActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_PAY_PARAM, new Gson().toJson(param));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        // Requires the pay param extra from start: Gson gives null for a missing one, and the
        // bridge creation below needs it.
        payParam = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PAY_PARAM), CustomPayParam.class);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        bridge = new WebPayJsBridge(this, appId, payParam.getProduct_price(), this);
        webView.addJavascriptInterface(bridge, "mgc");
        setContentView(webView);
        bridge.start();
    }

    /** (Re)loads the cashier page for the order and the player now logged in. */
    public void M() {
        // Uri.Builder encodes each query value; the token is read when M is called, so a reload
        // after login carries the new one.
        webView.loadUrl(Uri.parse(SdkApi.getPayPage()).buildUpon()
                .appendQueryParameter("app_id", appId)
                .appendQueryParameter("user_token", LoginManager.getUserToken(this))
                .appendQueryParameter("cp_order_id", payParam.getCp_order_id())
                .appendQueryParameter("product_name", payParam.getProduct_name())
                .appendQueryParameter("product_price", String.valueOf(payParam.getProduct_price()))
                .appendQueryParameter("coin_ratio", String.valueOf(MGCSharedModel.coinRmbRatio))
                .build().toString());
    }

    public WebView getWebView() {
        return webView;
    }

    public WebPayJsBridge getBridge() {
        return bridge;
    }

    @Override
    public void paySuccess(String orderId, float amount) {
        PayResultEvent event = new PayResultEvent();
        event.setAppId(appId);
        event.setOrderId(orderId);
        event.setAmount(amount);
        // The result is posted before finishing; a success after an earlier result posts nothing
        // but still finishes.
        post(event);
        finish();
    }

    @Override
    public void payFail(String orderId, float amount, boolean finish, String errMsg) {
        PayResultEvent event = new PayResultEvent(errMsg);
        event.setAppId(appId);
        event.setOrderId(orderId);
        event.setAmount(amount);
        post(event);
        // With finish false the page stays open for another try, but that failure was already
        // posted, so a later success is not posted.
        if (finish) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the order id and bridge go to PayFailRunnable instead.
        new PayFailRunnable(bridge, payParam.getCp_order_id()).run();
    }

    private void post(PayResultEvent event) {
        if (!ended) {
            ended = true;
            EventBus.getDefault().post(event);
        }
    }
}
