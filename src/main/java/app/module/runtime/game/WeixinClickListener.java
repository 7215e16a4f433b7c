/*
 * Click handler for the WeChat row. It passes WEIXIN to the dialog's listener, if there is one,
 * before dismissDialog clears that listener and closes the menu.
 */
package app.module.runtime.game;

import android.view.View;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;

public final class WeixinClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public WeixinClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		if(ShareDialog.listenerOf(dialog) != null) {
			ShareDialog.listenerOf(dialog).onPlatformSelected(SHARE_PLATFORM.WEIXIN);
		}
		dialog.dismissDialog();
	}


}
