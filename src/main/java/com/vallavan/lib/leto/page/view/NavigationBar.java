package com.vallavan.lib.leto.page.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.nav.ui.NavigationBackListener;

/**
 * A page's title bar: a back button that goes back in the page's activity, and the title.
 */
public class NavigationBar extends LinearLayout {
    private final TextView titleView;

    public NavigationBar(Context context) {
        super(context);
        TextView backView = new TextView(context);
        backView.setText("<");
        backView.setPadding(24, 12, 24, 12);
        backView.setOnClickListener(new NavigationBackListener(this));
        addView(backView);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
