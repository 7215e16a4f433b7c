/*
 * Card whose background follows night mode: the secondary night background at night and light grey
 * by day. Nothing is themed during construction; the first color is set on attach, and theme
 * changes arrive only while attached.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;

import listener.ThemeAware;

public class ThemeCardView extends CardView implements ThemeAware {

    private int themeColor;

    public ThemeCardView(Context context) {
        super(context);
    }

    public ThemeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme() {
        int colorId = 0;
        if (ConfigSingleton.getInstance().isNightMode()) {
            colorId = R.color.night_background_secondary;
        } else {
            colorId = R.color.light_grey;
        }
        // Uses setCardBackgroundColor rather than setBackgroundColor, so the card keeps its own
        // rounded background.
        setCardBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme();
        ConfigSingleton.getInstance().addThemeChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConfigSingleton.getInstance().removeThemeChangeListener(this);
    }
}
