/*
 * Confirm handler for the restart dialog AccountSyncCallback shows: through parent.parent.owner it
 * finishes the WebPayJsBridge's activity, then posts a FavoriteChangeEvent carrying owner.i on the
 * default EventBus.
 */
package app.leto.payment;

import app.model3.FavoriteChangeEvent;
import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

import org.greenrobot.eventbus.EventBus;

public final class SuggestFinishCallback implements RestartDialogHelper.RestartCallback {

    public final AccountSyncCallback parent;

    public SuggestFinishCallback(AccountSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        WebPayJsBridge.activity(parent.parent.owner).finish();
        EventBus.getDefault().post(new FavoriteChangeEvent(parent.parent.owner.i));
    }
}
