/*
 * Handles the server's answer to a WeChat bind request. It shows a toast with the outcome and
 * reports status 0 on success, or 1 on any failure, to the web page through
 * UserAccountManager.notifyBindResult.
 */
package app.mission;

import com.lordarex.libmars.activity.MartianActivity;

import app.dorvivo.task.BindWeixinTask;
import app.net.result.ErrorResult;

public class WxBindRequestCallback extends BindWeixinTask {

    public final WxBindCallback callback;

    public WxBindRequestCallback(final WxBindCallback wxBindCallback, MartianActivity activity) {
        super(activity);
        this.callback = wxBindCallback;
    }

    @Override
    public void onDataReceived(Boolean success) {
        // A null result counts as failure, the same as false.
        if (success != null && success) {
            callback.activity.showToast("绑定成功");
            UserAccountManager.notifyBindResult(callback.manager, callback.webView, 0);
        } else {
            callback.activity.showToast("绑定失败");
            UserAccountManager.notifyBindResult(callback.manager, callback.webView, 1);
        }
    }

    @Override
    public void onErrorResult(ErrorResult result) {
        // Errors report the same status 1 as a false result.
        callback.activity.showToast("绑定失败：" + result.toString());
        UserAccountManager.notifyBindResult(callback.manager, callback.webView, 1);
    }

    @Override
    public void showLoading(boolean loading) {

    }
}
