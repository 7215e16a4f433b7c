/*
 * Builds and shows an exit prompt for a game. show inflates the layout, fills in the game's icon
 * and name, and wires three buttons to listeners that hold this helper. The close button only
 * dismisses. The favorite and exit buttons first call the matching ExitDialogCallback method and
 * then dismiss. The Dialog is kept in a field so that dismiss, and the static getDialog used by
 * the close listener, reach the current one.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

public final class ExitDialogHelper {
    /**
     * Null until the first show, and replaced on each show.
     */
    private Dialog dialog;

    public static Dialog getDialog(ExitDialogHelper helper) {
        return helper.dialog;
    }

    public final void dismiss() {
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            // Failures while dismissing are ignored, so callers never need to guard this call.
            ;
        }

    }

    public final void show(Context context, GameModel gameModel, ExitDialogHelper.ExitDialogCallback callback) {
        // Any dialog from an earlier show is closed before the field is overwritten, so each
        // helper has at most one dialog on screen.
        this.dismiss();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_sdk_dialog_exit"), null);
        this.dialog = new Dialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        this.dialog.setContentView(contentView);
        // Tapping outside closes the dialog the way the close button does, without calling any
        // callback.
        this.dialog.setCanceledOnTouchOutside(true);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 17 is Gravity.CENTER; the width set next makes the dialog as wide as the width
        // DeviceInfo reports.
        window.setGravity(17);
        params.width = DeviceInfo.getWidth(context);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ImageView closeButton = contentView.findViewById(MResource.getIdByName(context, "R.id.iv_close"));
        closeButton.setOnClickListener(new ExitDialogCloseListener(this));
        ImageView gameIconView = contentView.findViewById(MResource.getIdByName(context, "R.id.iv_game_icon"));
        // gameModel must not be null; an empty icon leaves the image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(gameModel.getIcon())) {
            GlideUtil.loadCircle(context, gameModel.getIcon(), gameIconView);
        }

        TextView gameNameView = contentView.findViewById(MResource.getIdByName(context, "R.id.tv_game_name"));
        gameNameView.setText(gameModel.getName());
        TextView favoriteButton = contentView.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_favorite_exit"));
        TextView exitButton = contentView.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_exit"));
        favoriteButton.setOnClickListener(new ExitFavoriteClickListener(this, callback));
        exitButton.setOnClickListener(new ExitConfirmClickListener(this, callback));
        GradientDrawable exitBg = new GradientDrawable();
        // Both buttons get 17dp rounded corners: the exit button is outlined with a 1px white
        // stroke, and the favorite button is filled white.
        exitBg.setCornerRadius((float) DensityUtil.dip2px(context, 17.0F));
        exitBg.setStroke(1, ColorUtil.parseColor("#FFFFFF"));
        exitButton.setBackground(exitBg);
        GradientDrawable favoriteBg = new GradientDrawable();
        favoriteBg.setCornerRadius((float) DensityUtil.dip2px(context, 17.0F));
        favoriteBg.setColor(ColorUtil.parseColor("#FFFFFF"));
        favoriteButton.setBackground(favoriteBg);
        this.dialog.show();
    }

    public interface ExitDialogCallback {
        void onFavoriteExit();

        void onExit();
    }
}
