package com.vallavan.lib.leto.page.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.nav.ui.NavigationBackListener;

/**
 * A page's title bar: a back button that goes back in the page's activity.
 */
public class NavigationBar extends LinearLayout {

    public NavigationBar(Context context) {
        super(context);
        TextView backView = new TextView(context);
        backView.setText("<");
        backView.setPadding(24, 12, 24, 12);
        backView.setOnClickListener(new NavigationBackListener(this));
        addView(backView);
    }
}
