/*
 * RelativeLayout twin of ThemeLinearLayout. It reads a backgroundType from XML, applies it through
 * ThemeView.applyBackground, and registers with ConfigSingleton while attached to a window so that
 * mode changes call applyTheme. Detaching removes the registration.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.theme.yellow.R;

import listener.ThemeAware;

/** RelativeLayout whose background follows day/night mode when a backgroundType is given. */
public class ThemeRelativeLayout extends RelativeLayout implements ThemeAware {
    /**
     * -1 means no type: applyBackground then leaves the background untouched, which is the case
     * for layouts created in code.
     */
    private int backgroundType = -1;

    public ThemeRelativeLayout(Context context) {
        super(context);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same backgroundType attribute that ThemeLinearLayout declares, so XML uses one
        // attribute name for both layouts.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeLinearLayout);
        backgroundType = a.getInt(R.styleable.ThemeLinearLayout_backgroundType, -1);
        a.recycle();
    }

    @Override
    public void applyTheme() {
        ThemeView.applyBackground(this, backgroundType);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the current mode before registering, so a layout attached after a mode change
        // still shows the right colour.
        ThemeView.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeView.detach(this);
    }
}
