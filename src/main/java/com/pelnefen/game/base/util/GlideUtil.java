/*
 * Wraps Glide requests for the SDK's image views: plain, circular, rounded and bordered loads, a
 * cache-only preload, and a load that hands the drawable to a listener. Each request starts
 * through Glide.with(context), so it follows that Context's lifecycle. Sizes given in dp are
 * turned into pixels with DensityUtil first.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * Image loads of the SDK through Glide.
 */
public final class GlideUtil {
    private GlideUtil() {
    }

    public static void loadCircle(Context context, String url, ImageView view) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(view);
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads the image into the cache, for a later show. */
    public static void load(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        // The CustomTarget is built without a size, so Glide loads the image at its original size.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            // Only success reaches the listener. No failure callback is overridden, so a failed
            // load leaves the listener silent.
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
            }

            // The drawable isn't kept here, so nothing needs to be released when Glide clears the
            // target.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Shows the placeholder image until the url's image is loaded, and on failure. */
    public static void load(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** Rounded corners (radius in dp). */
    public static void loadRoundedCorner(Context context, String url, ImageView view, int radius) {
        // Glide's RoundedCorners rejects a radius of 0, so the pixel radius is kept at 1 or more:
        // a radius of 0dp gives 1px.
        Glide.with(context).load(url).transform(new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radius)))).into(view);
    }

    /** Rounded corners (radius and border width in dp) with a border of the given colour. */
    public static void loadRoundedCornerWithBorder(Context context, String url, ImageView view, int radius, int border, int color) {
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(DensityUtil.dip2px(context, radius));
        frame.setStroke(DensityUtil.dip2px(context, border), color);
        // This replaces the view's background and padding. The padding equals the stroke so the
        // image sits inside the border; for example, a 2dp border at density 2 gives a 4px stroke
        // and a 4px inset.
        view.setBackground(frame);
        int inset = DensityUtil.dip2px(context, border);
        view.setPadding(inset, inset, inset, inset);
        Glide.with(context).load(url).transform(new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radius)))).into(view);
    }
}
