package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.widget.ImageView;

import app.ui.dialog.CircleLoadingDrawable;

/**
 * A spinning loading mark.
 */
public class LoadingIndicator extends ImageView {
    private final CircleLoadingDrawable loadingDrawable = new CircleLoadingDrawable();

    public LoadingIndicator(Context context) {
        super(context);
        setImageDrawable(loadingDrawable);
        setVisibility(GONE);
    }

    public static CircleLoadingDrawable getLoadingDrawable(LoadingIndicator indicator) {
        return indicator.loadingDrawable;
    }

    public static void finishHide(LoadingIndicator indicator) {
        indicator.setAlpha(1f);
    }
}
