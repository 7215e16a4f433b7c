/*
 * A RecyclerView that waits to take over a touch gesture until the finger has moved past the touch
 * slop along an axis its layout manager can scroll, leaving other gestures to parent views.
 * onInterceptTouchEvent records the tracked pointer's start point on each down event and checks
 * the distance on later moves. setScrollingTouchSlop keeps the local slop in step with the slop
 * mode set on the superclass.
 */
package com.lordarex.qmgame.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerview extends RecyclerView {
  private static final int INVALID_POINTER_ID = -1;
  /**
   * Distance in pixels that a move must exceed before this view intercepts; it starts as the
   * system default and changes only in setScrollingTouchSlop.
   */
  private int touchSlop;

  private int activePointerId = INVALID_POINTER_ID;
  private int initialX;
  private int initialY;

  public NestRecyclerview(@NonNull Context context) {
    this(context, null);
  }

  public NestRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NestRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    final int action = MotionEventCompat.getActionMasked(e);
    final int actionIndex = MotionEventCompat.getActionIndex(e);
    int x;
    int y;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = MotionEventCompat.getPointerId(e, 0);
        // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel, e.g.
        // 10.6 becomes 11.
        initialX = (int) (e.getX() + 0.5f);
        initialY = (int) (e.getY() + 0.5f);
        return super.onInterceptTouchEvent(e);
      case MotionEventCompat.ACTION_POINTER_DOWN:
        // A new finger becomes the tracked one and resets the start point, so distances are
        // measured from where it landed.
        activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
        initialX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
        initialY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
        return super.onInterceptTouchEvent(e);
      case MotionEvent.ACTION_MOVE:
        final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
        // The tracked pointer is not in this event, so do not intercept.
        if (index < 0) {
          return false;
        }
        x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
        y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
        // Once the view is already dragging, the superclass alone decides.
        if (getScrollState() != SCROLL_STATE_DRAGGING) {
          final int dx = x - initialX;
          final int dy = y - initialY;
          boolean startScroll = false;
          // getLayoutManager() is used without a null check, so a layout manager must be set
          // before move events arrive.
          final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
          final boolean canScrollVertically = getLayoutManager().canScrollVertically();
          // Intercepts when movement on a scrollable axis passes the slop and is at least as large
          // as on the other axis; the size test is dropped when both axes scroll. Example with
          // slop 8 on a horizontal-only list: dx 20 and dy 30 fail because |dx| < |dy|, so the
          // move stays with the parent, while dx 30 and dy 20 intercept.
          if (canScrollHorizontally && Math.abs(dx) > touchSlop
              && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
            startScroll = true;
          }
          if (canScrollVertically && Math.abs(dy) > touchSlop
              && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
            startScroll = true;
          }
          // Because of the short circuit, the superclass only sees this move when the slop test
          // passed.
          return startScroll && super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
      case MotionEventCompat.ACTION_POINTER_UP:
        break;
      case MotionEvent.ACTION_UP:
        break;
    }

    return super.onInterceptTouchEvent(e);
  }

  @Override
  public void setScrollingTouchSlop(int slopConstant) {
    super.setScrollingTouchSlop(slopConstant);
    final ViewConfiguration vc = ViewConfiguration.get(getContext());
    // Any other constant leaves touchSlop unchanged.
    switch (slopConstant) {
      case TOUCH_SLOP_DEFAULT:
        touchSlop = vc.getScaledTouchSlop();
        break;
      case TOUCH_SLOP_PAGING:
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
        break;
    }
  }
}
