/*
 * Recycler view whose background follows night mode, with the shade chosen by a backgroundType
 * attribute, and which pushes theme changes into its rows, header and load-more footer. On attach,
 * and on each theme change while registered, applyTheme sets the color, rebinds all items through
 * the adapter and hands the header container and footer to ViewThemer. Construction sets no color.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.theme.yellow.R;

import listener.ThemeAware;
import util.ViewThemer;

public class ThemeIRecyclerView extends IRecyclerView implements ThemeAware {

    /**
     * 1 selects the secondary shade (night secondary or light grey), and any other value selects
     * the plain background (night background or white). It stays 0 with the context-only
     * constructor.
     */
    private int backgroundType;
    public ThemeIRecyclerView(Context context) {
        super(context);
    }

    public ThemeIRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public ThemeIRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ThemeLinearLayout);
        backgroundType = typedArray.getColor(R.styleable.ThemeLinearLayout_backgroundType, 0);
        typedArray.recycle();
    }

    @Override
    public void applyTheme() {
        int colorId = 0;
        if (ConfigSingleton.getInstance().isNightMode()) {
            if (backgroundType == 1) {
                colorId = com.lordarex.libmars.R.color.night_background_secondary;
            } else {
                colorId = com.lordarex.libmars.R.color.night_background;
            }
        } else {
            if (backgroundType == 1) {
                colorId = com.lordarex.libmars.R.color.light_grey;
            } else {
                colorId = com.lordarex.libmars.R.color.white;
            }
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        // A full notifyDataSetChanged rebinds every visible item so the adapter can apply the new
        // mode's colors. The null checks cover the time before an adapter, header or footer is
        // set.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (getHeaderContainer() != null) {
            ViewThemer.applyTheme(getHeaderContainer());
        }
        if (getLoadMoreFooterView() != null) {
            ViewThemer.applyTheme(getLoadMoreFooterView());
        }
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
