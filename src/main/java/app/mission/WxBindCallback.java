/*
 * Receives the WeChat authorization result for a bind that UserAccountManager started. On success
 * it sends the code and app id to the server through WxBindRequestCallback. The fields hold what
 * that request needs to show a toast and to report back to the web page.
 */
package app.mission;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libsupport.MTWebView;

import app.pay.wxpay.WeChatAuth;

public class WxBindCallback implements WeChatAuth.WeChatAuthCallback {

    public final MartianActivity activity;

    public final MTWebView webView;

    public final String wxAppid;

    public final UserAccountManager manager;

    public WxBindCallback(final UserAccountManager manager,
                          final MartianActivity activity,
                          final MTWebView webView,
                          final String appId) {
        this.manager = manager;
        this.activity = activity;
        this.webView = webView;
        this.wxAppid = appId;
    }

    @Override
    public void onAuthCodeReceived(String authCode) {
        // Passes itself so the request can reach the activity, the web view and the manager.
        WxBindRequestCallback task = new WxBindRequestCallback(this, activity);
        task.getParams().setWx_code(authCode);
        task.getParams().setWx_appid(wxAppid);
        task.executeParallel();
    }

    /**
     * Failure and cancellation only show a toast; no result is sent to the web page.
     */
    @Override
    public void onAuthFailed(String errorInfo) {
        activity.showToast("绑定失败：" + errorInfo);
    }

    @Override
    public void onLoginCancelled() {
        activity.showToast("绑定取消");
    }

}
