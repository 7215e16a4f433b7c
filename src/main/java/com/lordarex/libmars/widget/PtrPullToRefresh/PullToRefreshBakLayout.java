/*
 * PullToRefreshLayout subclass that adds only a Context constructor, passing it straight to the
 * superclass.
 */
package com.lordarex.libmars.widget.PtrPullToRefresh;

import android.content.Context;

import n.a.a.a.b.PullToRefreshLayout;

/**
 * The pull-to-refresh layout that libmars' Ptr fragments wrap their content in.
 */
public class PullToRefreshBakLayout extends PullToRefreshLayout {

    public PullToRefreshBakLayout(Context context) {
        super(context);
    }
}
