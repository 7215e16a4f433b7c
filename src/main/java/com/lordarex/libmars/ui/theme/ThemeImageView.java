/*
 * AppCompatImageView subclass that only forwards the three standard constructors, so it can be
 * named in layouts; it adds no day/night behaviour of its own.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView of the themed widget set (action bar icons, dialog close buttons). */
public class ThemeImageView extends AppCompatImageView {
    public ThemeImageView(Context context) {
        super(context);
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
