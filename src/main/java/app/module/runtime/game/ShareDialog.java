/*
 * Bottom-anchored share picker built from named layout resources. showDialog dismisses any dialog
 * this instance already shows and keeps the caller's listener. It wires the close, WeChat and
 * WeChat Moments rows to click listeners that read that listener through listenerOf. Every exit,
 * whether a row click or a cancel, goes through dismissDialog, which clears the listener so later
 * events find none.
 */
package app.module.runtime.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;

public final class ShareDialog {
    private Dialog dialog;

    private ShareDialogListener listener;

    public interface ShareDialogListener {
		 void onPlatformSelected(SHARE_PLATFORM platform);

		 void onClose();
	}

    /**
     * Lets the row click listeners reach the current listener; returns null after dismissDialog.
     */
    public static ShareDialogListener listenerOf(ShareDialog shareDialog) {
        return shareDialog.listener;
    }

	public final Dialog showDialog(Context context, ShareDialogListener listener) {
		this.dismissDialog();
		this.listener = listener;
		View convertView = LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "R.layout.leto_share_dialog_platform"), null);
		this.dialog = new Dialog(context, MResource.getIdByName(context,
				"R.style.LetoCustomDialog"));
		this.dialog.setContentView(convertView);
		// A touch outside or back cancels the dialog, which is reported through onClose.
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface canceled) {
				// A cancel from a dialog this instance has since replaced is ignored, so it cannot
				// close the newer one.
				if (canceled != ShareDialog.this.dialog) return;
				// Read before dismissDialog, because that call nulls the field.
				ShareDialogListener current = ShareDialog.this.listener;
				ShareDialog.this.dismissDialog();
				if (current != null) current.onClose();
			}
		});
		Window window = this.dialog.getWindow();
		WindowManager.LayoutParams windowManagerParams = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		windowManagerParams.width = BaseAppUtil.getDeviceWidth(context);
		LinearLayout closeView = (LinearLayout) convertView
				.findViewById(MResource.getIdByName(context, "R.id.ll_close"));
		closeView.setOnClickListener(new ShareDialogCloseListener(this));
		LinearLayout wechatView = (LinearLayout) convertView
				.findViewById(MResource.getIdByName(context, "R.id.ll_wechat"));
		LinearLayout wechatMomentsView = (LinearLayout) convertView
				.findViewById(MResource.getIdByName(context, "R.id.ll_wechatmoments"));
		wechatView.setOnClickListener(new WeixinClickListener(this));
		wechatMomentsView.setOnClickListener(new WeixinCircleClickListener(this));
		this.dialog.show();
		return this.dialog;
	}

    public final void dismissDialog() {
        if(this.dialog != null) {
            this.dialog.dismiss();
            // The dialog field is kept, so a second call dismisses the same dialog again and only
            // nulls an already null listener.
            this.listener = null;
        }
    }


}
