/*
 * Holds the day/night background rules that ThemeView, ThemeLinearLayout and ThemeRelativeLayout
 * share, plus the attach and detach steps that register a ThemeAware view with ConfigSingleton.
 * applyBackground maps a backgroundType and the current mode to a colour resource. attach applies
 * it at once, then subscribes the view so applyTheme runs on later changes. Callers must pair
 * attach with detach on window attach and detach.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.theme.yellow.R;

import listener.ThemeAware;

/**
 * View (a divider or a shade) whose background follows day/night mode when a backgroundType is
 * given: 0 page, 1 secondary, 2 card.
 */
public class ThemeView extends View implements ThemeAware {
    /**
     * -1 means no type, so the background is never changed; only the AttributeSet constructor can
     * set another value.
     */
    private int backgroundType = -1;

    public ThemeView(Context context) {
        super(context);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeLinearLayout);
        backgroundType = a.getInt(R.styleable.ThemeLinearLayout_backgroundType, -1);
        a.recycle();
    }

    static void applyBackground(View view, int backgroundType) {
        // A negative type or a missing ConfigSingleton leaves the background as it is.
        if (backgroundType < 0 || ConfigSingleton.getInstance() == null) {
            return;
        }
        int colorId;
        if (ConfigSingleton.getInstance().isNightMode()) {
            // Night mode has three backgrounds: 2 card, 1 secondary, and anything else the page
            // background.
            colorId = backgroundType == 2 ? com.lordarex.libmars.R.color.night_background_card
                    : backgroundType == 1 ? com.lordarex.libmars.R.color.night_background_secondary
                    : com.lordarex.libmars.R.color.night_background;
        } else {
            // Day mode has only two: 1 is light grey and every other type is white, so type 2
            // looks the same as 0 by day but differs at night.
            colorId = backgroundType == 1 ? com.lordarex.libmars.R.color.light_grey : com.lordarex.libmars.R.color.white;
        }
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorId));
    }

    static void attach(ThemeAware view) {
        if (ConfigSingleton.getInstance() != null) {
            // Applies the current mode before subscribing, so the view is correct at once rather
            // than only after the next change.
            view.applyTheme();
            ConfigSingleton.getInstance().addThemeChangeListener(view);
        }
    }

    static void detach(ThemeAware view) {
        if (ConfigSingleton.getInstance() != null) {
            // Undoes the subscription made in attach; does nothing if ConfigSingleton has no
            // instance.
            ConfigSingleton.getInstance().removeThemeChangeListener(view);
        }
    }

    @Override
    public void applyTheme() {
        applyBackground(this, backgroundType);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detach(this);
    }
}
