/*
 * SwipeRefreshLayout that refuses to intercept a gesture once it turns mostly horizontal, so a
 * child pager or horizontal list keeps it. Each gesture starts at ACTION_DOWN, which records the
 * start point and clears the latch. Moves are tested against the touch slop, and any other action
 * clears the latch again.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SwipeRefreshLayout that leaves mostly horizontal drags to its children (pagers, lists). */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Platform distance in pixels a finger may move before the move counts as a drag.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Latched for the rest of a gesture once it is judged horizontal.
     */
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontal) {
                    // Once latched, every later move of the gesture goes straight to the child
                    // without asking the superclass.
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // For example, with a slop of 16 px, dx 20 and dy 5 is horizontal and left to the
                // child, while dx 20 and dy 30 falls through to the superclass, which may start a
                // refresh.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                // Up, cancel and other actions clear the latch so the next gesture is judged
                // afresh.
                horizontal = false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
