/*
 * When the user confirms the restart dialog, broadcasts a FavoriteChangeEvent built from
 * WebViewActivity.k0 on the default EventBus, so any registered subscriber learns of the change.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

import app.model3.FavoriteChangeEvent;
import app.ui.dialog.RestartDialogHelper;

public final class EventPostListener implements RestartDialogHelper.RestartCallback {
    public final WebViewActivity activity;

    public EventPostListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        EventBus.getDefault().post(new FavoriteChangeEvent(WebViewActivity.k0(activity)));
    }
}
