package com.pelnefen.game.base.view.tablayout;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.tab.click.SlidingTabClickListener;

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

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabsContainer.removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new SlidingTabClickListener(this));
            mTabsContainer.addView(tab);
        }
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
