/*
 * Bridges the web pay page to the pay SDK: start loads the coin config on the UI thread, and k
 * later asks WebPayActivity to load the page. Each JavaScript call is wrapped in a task object
 * that holds this bridge and runs on the UI thread. The static methods expose the private fields
 * through a bridge passed in, so code outside the class can reach them. h pays one order and
 * reports it to PayListener with the amount fixed at construction, not one sent by the page.
 */
package com.vallavan.lib.leto.api.payment;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.launcher.ModuleBridge;
import app.leto.payment.AccountLoginListener;
import app.leto.payment.CoinConfigLoadTask;
import app.leto.payment.CopyPayTextRunnable;
import app.leto.payment.CopyTextTask;
import app.leto.payment.FinishActivityTask;
import app.leto.payment.OpenQqChatTask;
import app.leto.payment.OpenUrlRunnable;
import app.leto.payment.OpenWebViewTask;
import app.leto.payment.PayFailRunnable;
import app.leto.payment.PayProcessRunnable;

import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.bean.PayResultBean;
import com.vallavan.lib.leto.main.WebPayActivity;

/**
 * The "mgc" object of the pay page (WebPayActivity): the page's calls run on the main thread; an order
 * is paid through the pay SDK and its result goes to the page's pay listener.
 */
public class WebPayJsBridge implements IPayListener {
    /** Told how an order ended. */
    public interface PayListener {
        void paySuccess(String orderId, float amount);

        void payFail(String orderId, float amount, boolean finish, String errMsg);
    }

    private final Activity activity;
    private final float amount;
    private final PayListener listener;
    /** The game's app id. */
    public final String i;

    public WebPayJsBridge(Activity activity, String appId, float amount, PayListener listener) {
        this.activity = activity;
        this.i = appId;
        this.amount = amount;
        this.listener = listener;
    }

    /**
     * Static accessors add no logic; each returns one private field of the bridge passed in.
     */
    public static Activity activity(WebPayJsBridge bridge) {
        return bridge.activity;
    }

    /**
     * Shows msg as a toast through ToastUtil.s on the given activity; no bridge is needed for it.
     */
    public static void c(Activity activity, String msg) {
        ToastUtil.s(activity, msg);
    }

    public static PayListener listener(WebPayJsBridge bridge) {
        return bridge.listener;
    }

    public static float amount(WebPayJsBridge bridge) {
        return bridge.amount;
    }

    /** The coin config is there: the page loads. */
    public static void k(WebPayJsBridge bridge) {
        // Only a WebPayActivity host is told; with any other activity the call does nothing.
        if (bridge.activity instanceof WebPayActivity) {
            ((WebPayActivity) bridge.activity).M();
        }
    }

    /** Loads the coin config that the page's prices need, then the page. */
    public void start() {
        activity.runOnUiThread(new CoinConfigLoadTask(this));
    }

    /** Pays the order through the pay SDK. */
    public void h(String orderId) {
        // The boolean from startPay alone decides the outcome: true reports paySuccess with the
        // order id and the constructor's amount, false reports payFail with finish set to true and
        // a fixed message. A new, empty PayResultBean is passed on every call.
        if (ModuleBridge.startPay(activity, this, amount, new PayResultBean())) {
            listener.paySuccess(orderId, amount);
        } else {
            listener.payFail(orderId, amount, true, "未支付或支付结果未知");
        }
    }

    @JavascriptInterface
    public void pay(String orderId) {
        // JavaScript calls arrive off the main thread; runOnUiThread runs the task at once when
        // already on the UI thread and posts it otherwise.
        activity.runOnUiThread(new PayProcessRunnable(this, orderId));
    }

    @JavascriptInterface
    public void cancel(String orderId) {
        activity.runOnUiThread(new PayFailRunnable(this, orderId));
    }

    @JavascriptInterface
    public void login() {
        // Shows the SDK's login on the UI thread; AccountLoginListener is given this bridge so it
        // can act on the login's outcome.
        activity.runOnUiThread(() -> Leto.getInstance().showCustomLogin(activity, new AccountLoginListener(this)));
    }

    @JavascriptInterface
    public void toast(String msg) {
        activity.runOnUiThread(new CopyTextTask(this, msg));
    }

    @JavascriptInterface
    public void copy(String text) {
        activity.runOnUiThread(new CopyPayTextRunnable(this, text));
    }

    @JavascriptInterface
    public void openQQ(String qq) {
        activity.runOnUiThread(new OpenQqChatTask(this, qq));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        activity.runOnUiThread(new OpenUrlRunnable(this, url));
    }

    @JavascriptInterface
    public void openWebView(String url, int webType) {
        activity.runOnUiThread(new OpenWebViewTask(this, url, webType));
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new FinishActivityTask(this));
    }
}
