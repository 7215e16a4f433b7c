package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.widget.TextView;

import app.ui.dialog.ToastTouchListener;

/**
 * A toast laid over the game: it keeps touches from the views beneath it.
 */
public class ToastView extends TextView {

    public ToastView(Context context) {
        super(context);
        setVisibility(GONE);
        setOnTouchListener(new ToastTouchListener(this));
    }
}
