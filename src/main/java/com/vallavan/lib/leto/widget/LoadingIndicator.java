package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.widget.ImageView;

import app.ui.dialog.CircleLoadingDrawable;
import app.ui.dialog.LoadingIndicatorHideListener;

/**
 * A spinning loading mark; hide fades it out.
 */
public class LoadingIndicator extends ImageView {
    private final CircleLoadingDrawable loadingDrawable = new CircleLoadingDrawable();
    private boolean hiding;

    public LoadingIndicator(Context context) {
        super(context);
        setImageDrawable(loadingDrawable);
        setVisibility(GONE);
    }

    public static CircleLoadingDrawable getLoadingDrawable(LoadingIndicator indicator) {
        return indicator.loadingDrawable;
    }

    public static void finishHide(LoadingIndicator indicator) {
        indicator.hiding = false;
        indicator.setAlpha(1f);
    }

    public void show() {
        animate().cancel();
        setVisibility(VISIBLE);
        loadingDrawable.start();
    }

    public void hide() {
        if (hiding || getVisibility() != VISIBLE) {
            return;
        }
        hiding = true;
        animate().alpha(0f).setListener(new LoadingIndicatorHideListener(this)).start();
    }
}
