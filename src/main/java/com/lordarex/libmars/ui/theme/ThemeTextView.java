/*
 * TextView whose text colour is picked from a day or night colour pair chosen by textColorType.
 * The colour is set once at construction and again on every attach, and setTextColorType sets it
 * at once. While attached, the view is registered with ConfigSingleton so that a mode change can
 * call updateTextColor. Nothing is done while ConfigSingleton has no instance.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.theme.yellow.R;

import theme.ThemeAware;

/**
 * TextView whose text colour follows day/night mode: textColorType 0 primary (also when no type
 * is given), 1 secondary, 2 third, 3 unclickable; -1 keeps the colour set elsewhere.
 */
public class ThemeTextView extends AppCompatTextView implements ThemeAware {
    /**
     * Java's default 0 also covers the code-only constructor, so such views get the primary
     * colour.
     */
    private int textColorType;

    public ThemeTextView(Context context) {
        super(context);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        // Passes android.R.attr.textViewStyle so the theme's default TextView style still applies
        // to inflated views.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeTextView);
        // A missing attribute gives 0, the primary colour.
        textColorType = a.getInt(R.styleable.ThemeTextView_textColorType, 0);
        a.recycle();
        // Sets the colour at construction so the text is right even before the view is attached.
        updateTextColor();
    }

    public void setTextColorType(int textColorType) {
        this.textColorType = textColorType;
        updateTextColor();
    }

    @Override
    public void updateTextColor() {
        // -1 leaves any colour set by setTextColor or XML alone; without a ConfigSingleton
        // instance the mode cannot be read, so nothing changes.
        if (textColorType == -1 || ConfigSingleton.getInstance() == null) {
            return;
        }
        boolean night = ConfigSingleton.getInstance().isNightMode();
        int colorId;
        if (textColorType == 3) {
            colorId = night ? com.lordarex.libmars.R.color.night_text_color_unclickable : com.lordarex.libmars.R.color.day_text_color_unclickable;
        } else if (textColorType == 2) {
            colorId = night ? com.lordarex.libmars.R.color.night_text_color_thirdly : com.lordarex.libmars.R.color.day_text_color_thirdly;
        } else if (textColorType == 1) {
            colorId = night ? com.lordarex.libmars.R.color.night_text_color_secondary : com.lordarex.libmars.R.color.day_text_color_secondary;
        } else {
            colorId = night ? com.lordarex.libmars.R.color.night_text_color_primary : com.lordarex.libmars.R.color.day_text_color_primary;
        }
        setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ConfigSingleton.getInstance() != null) {
            // Refreshes first, because the mode may have changed while the view was detached and
            // not registered.
            updateTextColor();
            ConfigSingleton.getInstance().registerThemeAware(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ConfigSingleton.getInstance() != null) {
            // Pairs with the registration in onAttachedToWindow, so a detached view gets no
            // mode-change calls.
            ConfigSingleton.getInstance().unregisterThemeAware(this);
        }
    }
}
