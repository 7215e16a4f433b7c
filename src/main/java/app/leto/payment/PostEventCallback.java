/*
 * Confirm handler for the restart dialog TaskSyncCallback shows; it reaches the WebViewJsBridge
 * through parent.parent.payment and only posts a FavoriteChangeEvent on the default EventBus,
 * finishing no activity.
 */
package app.leto.payment;

import org.greenrobot.eventbus.EventBus;

import app.model3.FavoriteChangeEvent;
import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class PostEventCallback implements RestartDialogHelper.RestartCallback {

    public final TaskSyncCallback parent;

    public PostEventCallback(TaskSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // The event carries the value from WebViewJsBridge.appId.
        EventBus.getDefault().post(new FavoriteChangeEvent(WebViewJsBridge.appId(parent.parent.payment)));
    }
}
