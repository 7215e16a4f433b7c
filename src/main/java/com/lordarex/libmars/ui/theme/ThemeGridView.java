/*
 * Grid view that themes its background for night or day and measures its full content height. On
 * attach, and on each theme change while attached, it sets the color and asks a BaseAdapter to
 * rebind so item views can restyle.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;

import listener.ThemeAware;

public class ThemeGridView extends GridView implements ThemeAware {
    private int themeColor;

    public ThemeGridView(Context context) {
        super(context);
    }

    public ThemeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme() {
        int colorId = 0;
        if (ConfigSingleton.getInstance().isNightMode()) {
            colorId = R.color.night_background;
        } else {
            colorId = R.color.white;
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        // Only a BaseAdapter is notified here; other adapter types are skipped and their items
        // keep their current look.
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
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

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a very large size lets the grid measure every row and report their total
        // height instead of being capped by the parent's height. The shift keeps the value within
        // the bits a MeasureSpec holds for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
