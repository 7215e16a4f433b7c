/*
 * Keeps the current tab index and marks only the child at that index as selected; an out-of-range
 * index leaves no child selected, and setCurrentTab does not call mListener.
 */
package com.pelnefen.game.base.view.tablayout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of text tabs; the selected one is marked selected.
 */
public class CommonTabLayout extends LinearLayout {
    public int mCurrentTab;
    public OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        super(context);
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
