/*
 * Builds the two ad layouts in code. createCloseAdView wraps an ad image and a close icon that
 * share one click listener. createSkipAdView fills the screen with an ad image, puts a skip label
 * and a countdown in its top-right corner, and starts the countdown at once. Both give the ad
 * image id 99980, which AdViewProvider.bindAdView later looks up to attach touch handling and load
 * the picture.
 */
package ad.video.player;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.util.DensityUtil;

public final class AdViewBuilder {

    /**
     * i is the ad height and i2 the ad width in pixels. The result is a full-width vertical layout
     * with its content pushed to the bottom.
     */
    public static View createCloseAdView(Context context, int i, int i2, View.OnClickListener onClickListener) {
        Log.d("AdView", "loadView");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.BOTTOM);
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(1);
        relativeLayout.setBackgroundColor(0);
        ImageView imageView = new ImageView(context);
        imageView.setId(99980);
        imageView.setOnClickListener(onClickListener);
        imageView.setBackgroundColor(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Log.e("AdView", "adm.getAdh():" + i);
        Log.e("AdView", "adm.getAdw():" + i2);
        Log.d("AdView", "h=:" + i);
        Log.d("AdView", "w=:" + i2);
        // fall back to match_parent when the ad is at least as large as the screen
        int width = DeviceInfo.getWidth(context);
        // For example, on a 1080-pixel-wide screen an ad width of 1200 becomes -1, while 600 stays
        // 600 pixels; heights are checked the same way against the screen height.
        if (width <= i2) {
            i2 = -1;
        }
        int height = DeviceInfo.getHeight(context);
        if (height <= i) {
            i = -1;
        }
        relativeLayout.addView(imageView, new RelativeLayout.LayoutParams(i2, i));
        ImageView imageView2 = new ImageView(context);
        imageView2.setId(99981);
        imageView2.setOnClickListener(onClickListener);
        // The close icon is looked up by resource name at run time, so it resolves only in apps
        // that ship a drawable with that name.
        imageView2.setImageResource(context.getResources().getIdentifier("leto_scancode_cancel", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 6 and 7 align the icon's top and right edges with the ad image, so with the 5dp
        // margins it sits just inside the image's top-right corner.
        layoutParams.addRule(6, imageView.getId());
        layoutParams.addRule(7, imageView.getId());
        layoutParams.topMargin = DensityUtil.dip2px(context, 5.0f);
        layoutParams.rightMargin = DensityUtil.dip2px(context, 5.0f);
        relativeLayout.addView(imageView2, layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 1;
        linearLayout.addView(relativeLayout, layoutParams2);
        return linearLayout;
    }

    /**
     * The tap listener goes only on the full-screen image. The skip label calls
     * skipAction.onDismiss, and the end of the countdown calls skipAction.onAccept.
     */
    public static View createSkipAdView(Context context, View.OnClickListener onClickListener, SkipAction skipAction) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(17);
        relativeLayout.setBackgroundColor(0);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ImageView imageView = new ImageView(context);
        imageView.setId(99980);
        imageView.setBackgroundColor(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(imageView, new RelativeLayout.LayoutParams(-1, -1));
        imageView.setOnClickListener(onClickListener);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(99982);
        linearLayout.setGravity(17);
        linearLayout.setOrientation(1);
        // A 45dp square box, 14dp in from the image's top-right corner, holds the skip label above
        // the countdown text.
        int h = DensityUtil.dip2px(context, 45.0f);
        int w = DensityUtil.dip2px(context, 45.0f);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(w, h);
        layoutParams2.addRule(6, imageView.getId());
        layoutParams2.addRule(7, imageView.getId());
        layoutParams2.topMargin = DensityUtil.dip2px(context, 14.0f);
        layoutParams2.rightMargin = DensityUtil.dip2px(context, 14.0f);
        TextView textView = new TextView(context);
        textView.setText("跳过");
        textView.setId(99984);
        textView.setTextSize(2, 14.0f);
        textView.setTextColor(-6842730);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(-2, -2));
        textView.setOnClickListener(new SkipClickListener(skipAction));
        TextView textView2 = new TextView(context);
        textView2.setId(99983);
        textView2.setText("5S");
        textView2.setTextSize(2, 10.0f);
        textView2.setTextColor(-2354116);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.topMargin = DensityUtil.dip2px(context, 2.0f);
        linearLayout.addView(textView2, layoutParams3);
        relativeLayout.addView(linearLayout, layoutParams2);
        // The timer starts as soon as the view is built, not when it is shown, and its first tick
        // replaces the initial 5S text.
        SkipCountDownTimer skipCountDownTimer = new SkipCountDownTimer(context, textView2, skipAction);
        skipCountDownTimer.start();
        return relativeLayout;
    }
}
