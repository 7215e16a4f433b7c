/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager that turns pages only when told to (by the bottom tabs), never by a swipe. */
public class MartianNonSwipeableViewPager extends ViewPager {
    public MartianNonSwipeableViewPager(Context context) {
        super(context);
    }

    public MartianNonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches reach the children untouched.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never consumes touches, so the pager's own swipe handling never runs.
        return false;
    }
}
