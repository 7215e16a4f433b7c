/*
 * Lays banner images out in a horizontal row and takes the row's height from its width and a set
 * ratio. setData rebuilds one image per banner. Each image loads its picture and, on tap, routes
 * to the banner's target and reports the tap.
 */
package com.cmcm.cmgame.common.promotebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cube.CubeDataSource;
import app.image.ImageLoader;
import app.link.router.Router;
import app.stat.event.ReportEvent;

import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;

import java.util.List;

/**
 * The banner card's images side by side at the card's width-to-height ratio; a tap opens the
 * banner's target.
 */
public class PromoteBannerView extends LinearLayout {

    private CubeDataSource cubeContext;
    private float ratio;

    public PromoteBannerView(Context context) {
        this(context, null);
    }

    public PromoteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCubeContext(CubeDataSource cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // A new ratio changes the height, so the view asks to be measured again.
        requestLayout();
    }

    public void setData(List<BannerDescInfo.Data> banners) {
        // Old images are removed first, so repeated calls never stack banners; an empty list
        // leaves the row empty.
        removeAllViews();
        for (final BannerDescInfo.Data banner : banners) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(getContext(), banner.getImage(), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.dispatchUrl(getContext(), banner.getTarget());
                    // With no data source set, the reported title is empty.
                    new ReportEvent().reportCubeEvent(21, banner.getTarget(),
                            cubeContext != null ? cubeContext.getTitle() : "", "");
                }
            });
            // A zero width with weight 1 gives every banner an equal share; for example, three
            // banners each take a third.
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a finite positive ratio applies; zero, a negative value, NaN or infinity keeps the
        // parent's height spec.
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            // For example, a width of 1080 and a ratio of 2.5 give an exact height of 432; any
            // fraction is cut off.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
