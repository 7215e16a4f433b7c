/*
 * Extends MgcJsBridge for a page shown in an Activity: the overridden calls skip the parent's
 * Handler and instead run task objects holding this bridge through runOnUiThread. Calls not
 * overridden (favorites, recent list, startGame, pay results) still reach the listener through the
 * parent. The added calls (login, pay, toast, copy, QQ, URLs, web pages, close) follow the same
 * task pattern. login does not show the login itself but starts CoinConfigTask; e is the step that
 * shows it.
 */
package com.vallavan.lib.leto.api.payment;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.launcher.ModuleBridge;
import app.leto.payment.CheckUserTask;
import app.leto.payment.CoinConfigTask;
import app.leto.payment.CopyOrderRunnable;
import app.leto.payment.DownloadApkTask;
import app.leto.payment.FinishTask;
import app.leto.payment.GetCodeTask;
import app.leto.payment.OpenUrlTask;
import app.leto.payment.OpenWebPageTask;
import app.leto.payment.PayHandleRunnable;
import app.leto.payment.PayOrderRunnable;
import app.leto.payment.QqChatFallbackTask;
import app.leto.payment.SyncUserInfoTask;
import app.leto.payment.TaskLoginListener;
import app.leto.payment.VerificationTask;

import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.bean.PayResultBean;

/**
 * The "mgc" object of an H5 game page in an activity: the host's calls (MgcJsBridge) go through their
 * tasks on the main thread, and the page may also log in, pay, copy and open pages.
 */
public class WebViewJsBridge extends MgcJsBridge implements IPayListener {
    private final Activity activity;
    /**
     * Kept separately because the parent's listener is private; h and the static accessor read
     * this copy.
     */
    private final IMgcListener listener;
    /**
     * Mirrors the parent's private appId; setAppId writes both, so appId(bridge) and the parent
     * always hold the same value.
     */
    private String appId;

    public WebViewJsBridge(Activity activity, String appKey, IMgcListener listener) {
        super(activity, appKey, listener);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setAppId(String appId) {
        super.setAppId(appId);
        this.appId = appId;
    }

    public static IMgcListener listener(WebViewJsBridge bridge) {
        return bridge.listener;
    }

    public static Activity activity(WebViewJsBridge bridge) {
        return bridge.activity;
    }

    public static String appId(WebViewJsBridge bridge) {
        return bridge.appId;
    }

    public static void c(Activity activity, String msg) {
        ToastUtil.s(activity, msg);
    }

    /** The coin config is there: the host's login, whose account is then synced. */
    public static void e(WebViewJsBridge bridge) {
        Leto.getInstance().showCustomLogin(bridge.activity, new TaskLoginListener(bridge));
    }

    /** Pays an order (its amount in yuan) through the pay SDK and tells the host how it ended. */
    public void h(String amount) {
        // The page sends the amount as text: "6" parses to 6.0f. A non-numeric string throws
        // NumberFormatException and null throws NullPointerException, either one before startPay
        // is reached.
        float price = Float.parseFloat(amount);
        if (ModuleBridge.startPay(activity, this, price, new PayResultBean())) {
            // On success the host hears an empty pay channel and order id with the parsed price;
            // on failure it hears channel 0, the price and a fixed message.
            listener.paySuccess("", "", price);
        } else {
            listener.payFail(0, price, "未支付或支付结果未知");
        }
    }

    @Override
    @JavascriptInterface
    public void checkUser() {
        // Replaces the parent's Handler post with a task run through runOnUiThread, which runs at
        // once when already on the UI thread.
        activity.runOnUiThread(new CheckUserTask(this));
    }

    @Override
    @JavascriptInterface
    public void syncUserInfo() {
        activity.runOnUiThread(new SyncUserInfoTask(this));
    }

    @Override
    @JavascriptInterface
    public void verificationUser() {
        activity.runOnUiThread(new VerificationTask(this));
    }

    @Override
    @JavascriptInterface
    public void getCode() {
        activity.runOnUiThread(new GetCodeTask(this));
    }

    @Override
    @JavascriptInterface
    public void downloadApk(String url) {
        activity.runOnUiThread(new DownloadApkTask(this, url));
    }

    @JavascriptInterface
    public void login() {
        // Starts CoinConfigTask rather than showing the login directly.
        activity.runOnUiThread(new CoinConfigTask(this));
    }

    @JavascriptInterface
    public void pay(String amount) {
        activity.runOnUiThread(new PayHandleRunnable(this, amount));
    }

    @JavascriptInterface
    public void toast(String msg) {
        activity.runOnUiThread(new PayOrderRunnable(this, msg));
    }

    @JavascriptInterface
    public void copy(String text) {
        activity.runOnUiThread(new CopyOrderRunnable(this, text));
    }

    @JavascriptInterface
    public void openQQ(String qq) {
        activity.runOnUiThread(new QqChatFallbackTask(this, qq));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        activity.runOnUiThread(new OpenUrlTask(this, url));
    }

    @JavascriptInterface
    public void openWebPage(String url, int webType) {
        activity.runOnUiThread(new OpenWebPageTask(this, url, webType));
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new FinishTask(this));
    }
}
