/*
 * Builds and shows the full-screen rewarded video ad dialog entirely in code. createDialog resets
 * the player and lays out a black RelativeLayout. That layout holds a centered VideoView, a close
 * text and a second text view at the top left, a check box at the top right and an ad bar at the
 * bottom with icon, title, description and button. It then hands the ad bean, the layout and the
 * caller's listener to VideoAdView. Dismissal releases the player, the back key reports onBack and
 * the close text reports onClose.
 */
package ad.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import ad.video.player.VideoAdView;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;

public final class VideoAdDialogBuilder {
    /**
     * Callbacks from the ad dialog: onClose comes from the close text and onBack from the back
     * key. The same listener is also passed to VideoAdView.bindView, which may call any of these
     * methods.
     */
    public interface VideoAdListener {
        void onClose();

        void onSelect(String url);

        void onBack();
    }

    public static Dialog createDialog(Context context, VideoAdView videoPlayer, MgcAdBean adBean, VideoAdListener videoAdListener) {
        // 激励视频广告提示框
        final FullScreenDialog dialog = new FullScreenDialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));

        // Resets the player before new views are bound to it, so a player reused across dialogs
        // starts again from its reset state.
        videoPlayer.reset();
        // One listener holds both the dialog and the caller's listener, so a tap on the close text
        // dismisses and then reports onClose.
        DialogCloseClickListener listener = new DialogCloseClickListener(dialog, videoAdListener);

        final RelativeLayout parentLayout = new RelativeLayout(context);
        parentLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The width is replaced by the device width, while the height stays MATCH_PARENT.
        layoutParams.width = DeviceInfo.getWidth(context);
        parentLayout.setLayoutParams(layoutParams);

        // 视频布局
        final VideoView videoView = new VideoView(context);
        // Fixed numeric ids. Any code that looks these views up by id must use the same values,
        // and the RelativeLayout rules below refer to some of them.
        videoView.setId(99986);
        videoView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams videoParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        parentLayout.addView(videoView, videoParam);

        // 跳过视频
        TextView mCloseBtn = new TextView(context);
        mCloseBtn.setText("关闭");
        mCloseBtn.setId(99981);
        mCloseBtn.setTextColor(Color.WHITE);
        mCloseBtn.setTextSize(18);

        TextView mCloseBtnSecond = new TextView(context);
        mCloseBtnSecond.setId(99983);
        mCloseBtnSecond.setTextColor(Color.WHITE);
        mCloseBtnSecond.setTextSize(18);

        mCloseBtn.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        mCloseBtn.setOnClickListener(listener);

        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        parentLayout.addView(mCloseBtn, closeParams);

        mCloseBtnSecond.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
        // The same closeParams object is shared with the close text, so this view, which has no
        // text or listener here, sits at the same top-left spot. It is drawn over the close text
        // because it is added later.
        parentLayout.addView(mCloseBtnSecond, closeParams);

        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(99989);
        RelativeLayout.LayoutParams checkParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        checkParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Margins keep the check box 10dp from the right edge and 15dp from the top.
        checkParam.rightMargin = DensityUtil.dip2px(context, 10);
        checkParam.topMargin = DensityUtil.dip2px(context, 15);
        parentLayout.addView(checkBox, checkParam);

        LinearLayout adLayout = new LinearLayout(context);
        adLayout.setId(99995);
        adLayout.setGravity(Gravity.BOTTOM);
        adLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dip2px(context, 4));
        gd.setColor(Color.parseColor("#FFF3F3F3"));
        adLayout.setBackground(gd);
        ImageView imageView = new ImageView(context);
        imageView.setId(99990);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 48dp square icon at the left of the bar. FIT_XY stretches the image to fill the square
        // whatever its aspect ratio.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 48), DensityUtil.dip2px(context, 48));
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imgParams.leftMargin = DensityUtil.dip2px(context, 10);
        adLayout.addView(imageView, imgParams);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the text block take all the space left between the icon
        // and the button.
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.weight = 1;
        tvParams.leftMargin = DensityUtil.dip2px(context, 5);
        tvParams.gravity = Gravity.CENTER_VERTICAL;
        TextView titleTextView = new TextView(context);
        titleTextView.setId(99991);
        titleTextView.setTextColor(0xff333333);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setMaxLines(1);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_LEFT is a boolean rule, and any non-zero subject counts as true, so passing
        // the view's own id just pins it to the left.
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, titleTextView.getId());
        layout.addView(titleTextView, titleParams);
        TextView descTextView = new TextView(context);
        descTextView.setId(99992);
        descTextView.setTextColor(0xff999999);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descTextView.setMaxLines(1);

        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // BELOW needs the title's id, which was set above. ALIGN_PARENT_START is again a boolean
        // rule satisfied by the non-zero id.
        descParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
        descParams.addRule(RelativeLayout.ALIGN_PARENT_START, descTextView.getId());
        layout.addView(descTextView, descParams);

        adLayout.addView(layout, tvParams);

        Button confirmBtn = new Button(context);
        confirmBtn.setId(99993);
        // The int overload of setText treats its argument as a string resource id, here resolved
        // by name.
        confirmBtn.setText(MResource.getIdByName(context, "R.string.leto_video_go_detail"));
        confirmBtn.setTextColor(0xff333333);
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        confirmBtn.setPadding(0, 0, 0, 0);
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(DensityUtil.dip2px(context, 15));
        // The stroke width is 1 pixel, not dp, so the border looks thinner on denser screens.
        gd2.setStroke(1, Color.parseColor("#FFCCCCCC"));
        gd2.setColor(Color.parseColor("#FFFFFFFF"));
        confirmBtn.setBackground(gd2);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 80), DensityUtil.dip2px(context, 30));
        btnParams.gravity = Gravity.CENTER_VERTICAL;
        btnParams.setLayoutDirection(Gravity.CENTER);
        btnParams.rightMargin = DensityUtil.dip2px(context, 10);
        adLayout.addView(confirmBtn, btnParams);

        // Pins the bar to the bottom with a fixed 64dp height that overrides WRAP_CONTENT. Margins
        // are 15dp at the sides, 10dp at the top and 20dp at the bottom.
        RelativeLayout.LayoutParams adItemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adItemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adItemParams.height = DensityUtil.dip2px(context, 64);
        adItemParams.setMargins(DensityUtil.dip2px(context, 15),
                DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 15),
                DensityUtil.dip2px(context, 20));

        parentLayout.addView(adLayout, adItemParams);

        dialog.setContentView(parentLayout);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Sizes the window to the device; on API 19 and later, FullScreenDialog.show replaces this
        // with MATCH_PARENT.
        lp.width = DeviceInfo.getWidth(context);
        lp.height = DeviceInfo.getHeight(context);
        // Transparent window background, so only the black root layout shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        videoPlayer.setAdBean(adBean);
        // The player gets the ad and the root layout only after all views exist. It also receives
        // the caller's listener so it can report events itself.
        videoPlayer.bindView(context, parentLayout, videoAdListener);
        // 对话框关闭时通知播放器
        dialog.setOnDismissListener(new VideoDismissListener(videoPlayer));
        dialog.setOnKeyListener(new VideoBackKeyListener(videoAdListener));
        // Shown before returning, so the caller receives a dialog that is already on screen.
        dialog.show();

        return dialog;
    }

}
