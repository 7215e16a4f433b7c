/*
 * FrameLayout that inflates the classic refresh header layout into itself, so that layout's views
 * become its children.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lordarex.libmars.R;

/** The pull-to-refresh header of a list: arrow, progress, done mark and text. */
public class ClassicRefreshHeaderView extends FrameLayout {
    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root the inflater attaches the inflated views directly to this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_classic_refresh_header_view, this);
    }
}
