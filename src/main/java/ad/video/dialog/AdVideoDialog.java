/*
 * Shows a full-window end card for a video ad, filled from the ad bean's video.ext fields: cover
 * and icon images, title, description, rating text, star bar, comment count and action button
 * text. Each call to show replaces any dialog left from an earlier call, and the instance keeps
 * only the latest Dialog, which the three click listeners reach through getDialog. The action
 * button and the background both run the caller's AdActionListener and then dismiss, while the
 * close icon only dismisses.
 */
package ad.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.StarBar;

import java.text.DecimalFormat;

public final class AdVideoDialog {
    /**
     * Latest dialog built by show. It is null until the first call, and the click listeners read
     * it through getDialog to dismiss it.
     */
    private Dialog dialog;

    public interface AdActionListener {
        void onAction();
    }

    /**
     * Static accessor for the listener classes. It returns the dialog held at the moment of the
     * call, and null if show has never run.
     */
    public static Dialog getDialog(AdVideoDialog owner){
        return owner.dialog;
    }

    public final void show(Context context, MgcAdBean vo, AdActionListener listener) {
        // Dismisses a dialog left from an earlier call before the field is overwritten, so at most
        // one end card is on screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The layout, style, color and view ids are all looked up by resource name at run time
        // through MResource.
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_ad_layout_video"), null);
        dialog = new Dialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = DeviceInfo.getWidth(context);
        lp.height = DeviceInfo.getHeight(context);
        window.setBackgroundDrawableResource(MResource.getIdByName(context, "R.color.mgc_sdk_white"));

        ImageView ivCover = dialogView.findViewById(MResource.getIdByName(context, "R.id.iv_cover"));
        ImageView ivIcon = dialogView.findViewById(MResource.getIdByName(context, "R.id.iv_icon"));
        TextView tvTitle = dialogView.findViewById(MResource.getIdByName(context, "R.id.tv_title"));
        TextView tvRating = dialogView.findViewById(MResource.getIdByName(context, "R.id.tv_rating"));
        TextView tvComment = dialogView.findViewById(MResource.getIdByName(context, "R.id.tv_comment"));
        TextView tvDesc = dialogView.findViewById(MResource.getIdByName(context, "R.id.tv_desc"));
        StarBar starBar = dialogView.findViewById(MResource.getIdByName(context, "R.id.starBar"));
        GlideUtil.load(context, vo.video.ext.endimgurl, ivCover);
        GlideUtil.load(context, vo.video.ext.endiconurl, ivIcon);
        tvTitle.setText(vo.video.ext.endtitle);
        tvDesc.setText(vo.video.ext.enddesc);
        // Formats with one decimal place and at least one integer digit. For example, 7 shows as
        // "7.0" and 0.5 shows as "0.5".
        tvRating.setText(String.valueOf(new DecimalFormat("##0.0").format(vo.video.ext.endrating)));

        starBar.setMark(5.0F); //设置星级为5颗星
        // Ratings above 5 are halved to fit the five-star bar, so a rating of 8 shows four stars
        // while the text still reads 8.0. Ratings of 5 or less are used as they are.
        if (vo.video.ext.endrating > 5) {
            starBar.setStarMark(vo.video.ext.endrating / 2);
        } else {
            starBar.setStarMark(vo.video.ext.endrating);
        }
        // %d accepts only integral arguments, so endcomments has to be an integer type or format
        // throws IllegalFormatConversionException.
        tvComment.setText(String.format("%d个评论", vo.video.ext.endcomments));

        //添加confirmBtn
        Button confirmBtn = dialogView.findViewById(MResource.getIdByName(context, "R.id.btn_download"));
        confirmBtn.setText(vo.video.ext.endbutton);
        // Rounded button background built in code, with a 20dp corner radius and a solid blue
        // fill.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dip2px(context, 20));
        gd.setColor(Color.parseColor("#FF4D70F5"));
        confirmBtn.setBackground(gd);

        ImageView closeBtn = dialogView.findViewById(MResource.getIdByName(context, "R.id.iv_close"));
        // All three listeners capture this instance rather than the Dialog, so they act on
        // whatever dialog the field holds when the click happens.
        confirmBtn.setOnClickListener(new AdButtonClickListener(this, listener));
        dialogView.setOnClickListener(new AdContainerClickListener(this, listener));
        closeBtn.setOnClickListener(new AdCloseClickListener(this, listener));
        dialog.show();
    }

}
