/*
 * Delegates dragging to a ViewDragHelper driven by SwipeBackDragCallback. Intercepted and direct
 * touches are fed to the helper, and computeScroll keeps its settle animation running frame by
 * frame. The callback reaches the first child, the listener and the helper through the static
 * accessors.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import app.ui.lockscreen.SwipeBackDragCallback;

/** A layout whose content is swiped up to leave the lock screen; the listener hears when it is gone. */
public class SwipeBackLayout extends FrameLayout {
    public interface OnSwipeBackListener {
        void a();
    }

    private final ViewDragHelper dragHelper;
    private OnSwipeBackListener listener;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeBackDragCallback(this));
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    /** The content that is dragged. */
    public static View a(SwipeBackLayout layout) {
        // Only the first child is dragged; this returns null when the layout is empty.
        return layout.getChildAt(0);
    }

    public static OnSwipeBackListener c(SwipeBackLayout layout) {
        // Null until setOnSwipeBackListener is called.
        return layout.listener;
    }

    public static ViewDragHelper d(SwipeBackLayout layout) {
        return layout.dragHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep the touches until the helper decides a drag has begun.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling, another frame is scheduled, and this repeats until
        // it stops.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
