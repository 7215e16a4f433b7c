package com.vallavan.lib.leto.page.view;

import android.content.Context;
import android.widget.LinearLayout;

import app.nav.ui.TabItemClickListener;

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

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void addItem(String pagePath, String text) {
        TabItemView item = new TabItemView(getContext(), pagePath, text);
        item.setOnClickListener(new TabItemClickListener(this));
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public interface OnTabSelectedListener {
        void onTabSelected(String pagePath);
    }
}
