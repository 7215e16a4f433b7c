package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.widget.TextView;

import app.ui.dialog.HideToastTask;
import app.ui.dialog.ToastTouchListener;

/**
 * A toast laid over the game: shown for a while, it keeps touches from the views beneath it.
 */
public class ToastView extends TextView {

    public ToastView(Context context) {
        super(context);
        setVisibility(GONE);
        setOnTouchListener(new ToastTouchListener(this));
    }

    public void show(String text, long durationMillis) {
        setText(text);
        setVisibility(VISIBLE);
        postDelayed(new HideToastTask(this), durationMillis);
    }
}
