/*
 * Shows a restart confirmation with a title, a message and a single confirm button, taking all
 * three texts from string resources. show closes any earlier dialog and builds a new one. It hands
 * the callback to a RestartDialogClickListener, which calls onConfirm and then dismisses through
 * this helper.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;

public final class RestartDialogHelper {
    private Dialog dialog;
    private RestartDialogHelper.RestartCallback callback;

    public final void dismiss() {
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
                // The callback is cleared only when a dialog existed, together with that dialog's
                // dismissal.
                this.callback = null;
            }
        } catch (Exception e) {
            ;
        }

    }

    public final void show(Context context, RestartDialogHelper.RestartCallback callback) {
        this.dismiss();
        // Stored after the dismiss above, because that dismiss clears the field.
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_game_restart_dialog"), null);
        this.dialog = new Dialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        this.dialog.setContentView(contentView);
        // Touching outside does not close the dialog, but back still can, since the dialog stays
        // cancelable.
        this.dialog.setCanceledOnTouchOutside(false);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(17);
        // The width is the device width minus 44dp; if 44dp comes to 132px, a 1080px screen gives
        // 948px. The 17 above is Gravity.CENTER.
        params.width = DeviceInfo.getWidth(context) - DensityUtil.dip2px(context, 44.0F);
        TextView titleView = contentView.findViewById(MResource.getIdByName(context, "R.id.dlg_title"));
        TextView messageView = contentView.findViewById(MResource.getIdByName(context, "R.id.dlg_msg"));
        RelativeLayout titleLayout = contentView.findViewById(MResource.getIdByName(context, "R.id.dlg_title_view"));
        RelativeLayout buttonLayout = contentView.findViewById(MResource.getIdByName(context, "R.id.dlg_btn_view"));
        // 0 is View.VISIBLE; the title row, the button row and the right button are shown
        // explicitly, whatever the layout's defaults are.
        titleLayout.setVisibility(0);
        buttonLayout.setVisibility(0);
        TextView confirmButton = contentView.findViewById(MResource.getIdByName(context, "R.id.dlg_right_btn"));
        titleView.setText(context.getString(MResource.getIdByName(context, "R.string.leto_game_restart")));
        messageView.setText(context.getString(MResource.getIdByName(context, "R.string.leto_game_restart_message")));
        confirmButton.setVisibility(0);
        confirmButton.setText(context.getString(MResource.getIdByName(context, "R.string.leto_game_restart_button")));
        confirmButton.setOnClickListener(new RestartDialogClickListener(this, callback));
        this.dialog.show();
    }

    public interface RestartCallback {
        void onConfirm();
    }
}
