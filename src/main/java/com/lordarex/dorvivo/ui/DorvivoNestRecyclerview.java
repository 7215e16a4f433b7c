/*
 * A nested scroll list that calls ImageLoader.pauseLoading whenever its scroll state leaves idle
 * and ImageLoader.resumeLoading when it returns to idle, so image loading is held back while the
 * list is moving.
 */
package com.lordarex.dorvivo.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.ImageLoader;

import com.lordarex.qmgame.ui.NestRecyclerview;

public class DorvivoNestRecyclerview extends NestRecyclerview {

    public DorvivoNestRecyclerview(@NonNull Context context) {
        super(context);
    }

    public DorvivoNestRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DorvivoNestRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Every state other than idle pauses loading, so a single scroll may pause several times,
        // and loading resumes only once the list comes to rest.
        if (state == SCROLL_STATE_IDLE) {
            ImageLoader.resumeLoading(getContext());
        } else {
            ImageLoader.pauseLoading(getContext());
        }
    }
}
