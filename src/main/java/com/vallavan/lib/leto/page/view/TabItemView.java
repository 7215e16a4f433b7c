package com.vallavan.lib.leto.page.view;

import android.content.Context;
import android.widget.TextView;

/**
 * One item of the tab bar: its text and the page path it opens.
 */
public class TabItemView extends TextView {
    private final String pagePath;

    public TabItemView(Context context, String pagePath, String text) {
        super(context);
        this.pagePath = pagePath;
        setText(text);
    }

    public String getPagePath() {
        return pagePath;
    }
}
