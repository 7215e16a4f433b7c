/*
 * Confirm handler for the restart dialog TaskLoginCallback shows; it only posts a
 * FavoriteChangeEvent carrying WebViewJsBridge.appId, and unlike the WebPayJsBridge handlers it
 * does not finish the activity.
 */
package app.leto.payment;

import org.greenrobot.eventbus.EventBus;

import app.model3.FavoriteChangeEvent;
import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class SyncFinishCallback implements RestartDialogHelper.RestartCallback {

    public final TaskLoginCallback parent;

    public SyncFinishCallback(TaskLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new FavoriteChangeEvent(WebViewJsBridge.appId(parent.payment)));
    }
}
