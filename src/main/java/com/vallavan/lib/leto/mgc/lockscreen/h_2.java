/*
 * A text view, inflatable from XML, whose constructor sets a GameCenterClickListener given this
 * view.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.lockscreen.GameCenterClickListener;

/** The lock screen's "more" entry: a tap opens the game center. */
public class h_2 extends TextView {
    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new GameCenterClickListener(this));
    }
}
