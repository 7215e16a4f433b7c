/*
 * Receives JavaScript calls on the WebView's bridge thread and reposts each one to a Handler on
 * the main looper, with its arguments captured in a lambda, so the listener always runs on the
 * main thread. Calls run in the order they arrived, and none returns a value to the page. destroy
 * only clears what is still queued; calls the page makes afterwards are posted as before. appId
 * and appKey are kept as given, and appKey may be replaced after construction.
 */
package com.vallavan.lib.leto.api.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The "mgc" object of an H5 game page: each call is handed to the host's IMgcListener on the main
 * thread.
 */
public class MgcJsBridge {
    private final Context context;
    private final IMgcListener listener;
    /**
     * Bound to the main looper whichever thread builds the bridge; every listener call passes
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private String appKey;

    public MgcJsBridge(Context context, String appKey, IMgcListener listener) {
        this.context = context;
        this.appKey = appKey;
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @JavascriptInterface
    public void addFavorites(String appId) {
        // The lambda captures the argument, so the value the page passed is held until the main
        // thread runs the call.
        handler.post(() -> listener.addFavorites(appId));
    }

    @JavascriptInterface
    public void cancelFavorites(String appId) {
        handler.post(() -> listener.cancelFavorites(appId));
    }

    @JavascriptInterface
    public void getFavoritesList() {
        handler.post(listener::getFavoritesList);
    }

    @JavascriptInterface
    public void getRecentList() {
        handler.post(listener::getRecentList);
    }

    @JavascriptInterface
    public void checkUser() {
        handler.post(listener::checkUser);
    }

    @JavascriptInterface
    public void syncUserInfo() {
        handler.post(listener::syncUserInfo);
    }

    @JavascriptInterface
    public void downloadApk(String url) {
        handler.post(() -> listener.downloadApk(url));
    }

    @JavascriptInterface
    public void startGame(String appId) {
        handler.post(() -> listener.startGame(appId));
    }

    @JavascriptInterface
    public void verificationUser() {
        handler.post(listener::verificationUser);
    }

    @JavascriptInterface
    public void getCode() {
        handler.post(listener::getCode);
    }

    @JavascriptInterface
    public void paySuccess(String payChannel, String orderId, float amount) {
        handler.post(() -> listener.paySuccess(payChannel, orderId, amount));
    }

    @JavascriptInterface
    public void payFail(int channelId, float price, String errMsg) {
        handler.post(() -> listener.payFail(channelId, price, errMsg));
    }

    /** Drops the answers still waiting for the main thread. */
    public void destroy() {
        // A null token removes every pending post and message at once, whatever call queued it.
        handler.removeCallbacksAndMessages(null);
    }
}
