/*
 * Holds its tabs in a LinearLayout that is the scroll view's single child. The ViewPager, snap
 * flag and listener are public fields that this class itself never reads.
 */
package com.pelnefen.game.base.view.tablayout;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs, one a page title of its ViewPager; a tapped tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public final LinearLayout mTabsContainer;
    public ViewPager mViewPager;
    public boolean mSnapOnTabClick;
    public OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        super(context);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
    }
}
