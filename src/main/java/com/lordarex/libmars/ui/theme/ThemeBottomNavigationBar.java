/*
 * Bottom navigation bar whose background color follows ConfigSingleton's day or night mode, with a
 * backgroundType attribute choosing the shade. The color is set during construction, again on each
 * attach, and on every theme change while attached, since the bar registers itself as a listener
 * until detached.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.BottomNavigationBar;
import com.lordarex.theme.yellow.R;

import listener.ThemeAware;

public class ThemeBottomNavigationBar extends BottomNavigationBar implements ThemeAware {

    /**
     * At night, 2 picks the card shade, 1 the secondary shade and anything else the plain
     * background; by day, 1 gives light grey and every other value gives white. It stays 0 with
     * the context-only constructor.
     */
    private int backgroundType;

    public ThemeBottomNavigationBar(Context context) {
        super(context);
        initTheme();
    }

    public ThemeBottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
        initTheme();
    }

    public ThemeBottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initTheme();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The styleable and attribute come from com.lordarex.theme.yellow.R, while the colors in
        // applyTheme come from com.lordarex.libmars.R.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ThemeLinearLayout);
        backgroundType = typedArray.getColor(R.styleable.ThemeLinearLayout_backgroundType, 0);
        typedArray.recycle();
    }

    private void initTheme() {
        applyTheme();
    }

    @Override
    public void applyTheme() {
        int colorId;
        if (ConfigSingleton.getInstance().isNightMode()) {
            if (backgroundType == 2) {
                colorId = com.lordarex.libmars.R.color.night_background_card;
            } else if (backgroundType == 1) {
                colorId = com.lordarex.libmars.R.color.night_background_secondary;
            } else {
                colorId = com.lordarex.libmars.R.color.night_background;
            }
        } else {
            if (backgroundType == 2) {
                colorId = com.lordarex.libmars.R.color.white;
            } else if (backgroundType == 1){
                colorId = com.lordarex.libmars.R.color.light_grey;
            } else {
                colorId = com.lordarex.libmars.R.color.white;
            }
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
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
