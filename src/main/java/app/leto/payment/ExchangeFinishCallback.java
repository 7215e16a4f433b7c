/*
 * Confirm handler for the restart dialog that MgcLoginCallback shows: it finishes the owner's
 * activity, then posts a FavoriteChangeEvent built from the owner's i field on the default
 * EventBus.
 */
package app.leto.payment;

import org.greenrobot.eventbus.EventBus;

import app.model3.FavoriteChangeEvent;
import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

public final class ExchangeFinishCallback implements RestartDialogHelper.RestartCallback {

    public final MgcLoginCallback parent;

    public ExchangeFinishCallback(MgcLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        WebPayJsBridge.activity(parent.owner).finish();
        EventBus.getDefault().post(new FavoriteChangeEvent(parent.owner.i));
    }
}
