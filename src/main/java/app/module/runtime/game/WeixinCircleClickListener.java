/*
 * Click handler for the WeChat Moments row. It passes WEIXIN_CIRCLE to the dialog's listener, if
 * there is one, before dismissDialog clears that listener.
 */
package app.module.runtime.game;

import android.view.View;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;

public final class WeixinCircleClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public WeixinCircleClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		if(ShareDialog.listenerOf(dialog) != null) {
			ShareDialog.listenerOf(dialog).onPlatformSelected(SHARE_PLATFORM.WEIXIN_CIRCLE);
		}
		dialog.dismissDialog();
	}


}
