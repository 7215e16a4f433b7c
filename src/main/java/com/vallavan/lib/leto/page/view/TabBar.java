package com.vallavan.lib.leto.page.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The pages' bottom tab bar: a tapped item tells the listener its page path.
 */
public class TabBar extends LinearLayout {
    private OnTabSelectedListener tabSelectedListener;

    public TabBar(Context context) {
        super(context);
    }

    public static OnTabSelectedListener getTabSelectedListener(TabBar tabBar) {
        return tabBar.tabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(String pagePath);
    }
}
