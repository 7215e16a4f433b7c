/*
 * When the restart dialog is confirmed, posts a FavoriteChangeEvent built from WebViewActivity.k0
 * of the held activity to the default EventBus, where every registered subscriber receives it.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.dialog.RestartDialogHelper;
import app.model3.FavoriteChangeEvent;

// 回调时通过 EventBus 发送 FavoriteChangeEvent
public final class EventPostCallback implements RestartDialogHelper.RestartCallback {
    public final WebViewActivity activity;

    public EventPostCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        EventBus.getDefault().post(new FavoriteChangeEvent(WebViewActivity.k0(this.activity)));
    }
}
