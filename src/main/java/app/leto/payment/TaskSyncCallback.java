/*
 * Handles the sync that TaskLoginListener starts, reaching the WebViewJsBridge through the
 * listener's payment field.
 */
package app.leto.payment;

import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

/**
 * Handles the account sync result for the WebViewJsBridge flow.
 */
public final class TaskSyncCallback implements SyncUserInfoListener {

    public final TaskLoginListener parent;

    public TaskSyncCallback(TaskLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(LoginResultBean loginResultBean) {
        // A suggest_action of 2 opens the restart dialog with PostEventCallback on confirm; other
        // values call M only if the activity is a non-null WebPayActivity.
        if (loginResultBean.getSuggest_action() == 2) {
            // Unlike the WebPayJsBridge flow, confirming here only posts the event.
            new RestartDialogHelper().show(WebViewJsBridge.activity(parent.payment), new PostEventCallback(this));
        } else if (WebViewJsBridge.activity(parent.payment) != null && WebViewJsBridge.activity(parent.payment) instanceof WebPayActivity) {
            ((WebPayActivity) WebViewJsBridge.activity(parent.payment)).M();
        }
    }

    /**
     * A failed sync is dropped without any message to the user.
     */
    @Override
    public void onFail(String errorCode, String errorMsg) {
    }
}
