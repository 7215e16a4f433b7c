/*
 * Shows a load percentage as text over a tile and tracks whether loading is still under way.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Cover over a game tile while the game's first packet loads, showing the percentage.
 */
public class MaskLoadingView extends TextView {

    private boolean loading;

    public MaskLoadingView(Context context) {
        super(context);
    }

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setProgress(int progress) {
        // Any value of 100 or more clears the flag but leaves the view visible, showing the value,
        // for example "100%". Only hideLoading removes it.
        loading = progress < 100;
        setVisibility(VISIBLE);
        setText(progress + "%");
    }

    public void hideLoading() {
        loading = false;
        setVisibility(GONE);
    }
}
