/*
 * Makes a view draggable inside a parent view. setDraggable installs a DragTouchListener built
 * with the platform's scaled touch slop. On each move past the slop the listener repositions the
 * view with layout(), clamped to the parent's bounds. On release it writes the final position into
 * FrameLayout margins, so the position survives later layout passes. Every touch event is also
 * passed to an optional callback.
 */
package app.device;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import ad.overlay.AdOverlayController;

public class DraggableViewHelper {

    /**
     * clickView must have FrameLayout.LayoutParams, because the release step casts to that type;
     * parent supplies the bounds the view is kept inside.
     */
    public static void setDraggable(View clickView, View parent, AdOverlayController.TouchListener listener) {
        ViewConfiguration vc = ViewConfiguration.get(clickView.getContext());
        int mTouchSlop = vc.getScaledTouchSlop();
        DragTouchListener listener2 = new DragTouchListener(parent, mTouchSlop);
        listener2.setTouchCallback(listener);
        clickView.setOnTouchListener(listener2);
    }

    /**
     * State lasts one gesture: the down point, the latest clamped bounds (lastLeft, lastTop,
     * right, bottom) and whether any move crossed the slop.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        private float downX = 0.0F;
        private float downY = 0.0F;
        private boolean moved;
        private View target;
        private int slop;
        private int lastLeft;
        private int lastTop;
        private int right;
        private int bottom;
        private AdOverlayController.TouchListener touchCallback;

        public DragTouchListener(View parent, int slop) {
            this.target = parent;
            this.slop = slop;
        }

        public void setTouchCallback(AdOverlayController.TouchListener listener) {
            this.touchCallback = listener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float distanceX;
            float distanceY;
            int targetLeft;
            int targetRight;
            int targetTop;
            int targetBottom;
            int action = event.getAction();
            switch(action) {
                // Action 0 is ACTION_DOWN. The touch point is stored in the view's own coordinates
                // and the drag flag is reset.
                case 0:
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.moved = false;
                    break;
                // On ACTION_UP only a real drag is committed. The left and top margins take the
                // last clamped position and the right and bottom margins are zeroed, so the next
                // layout pass keeps the view where layout() put it.
                case 1:
                    if (this.moved) {
                        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams)v.getLayoutParams();
                        params.leftMargin = this.lastLeft;
                        params.topMargin = this.lastTop;
                        params.gravity = 8388611;
                        params.rightMargin = 0;
                        params.bottomMargin = 0;
                        v.setLayoutParams(params);
                    }
                    break;
                case 2:
                    // getX and getY are relative to the view, which moves with the finger, so this
                    // delta is the step since the last applied move. For example, down at x=10
                    // with the finger 5 px further gives x=15 and a delta of 5. After the view
                    // shifts by 5, the next 5 px again reads x=15.
                    distanceX = event.getX() - this.downX;
                    distanceY = event.getY() - this.downY;
                    // Each move is applied only when its delta on either axis reaches the slop;
                    // smaller steps leave the view where it is.
                    if (Math.abs(distanceX) >= (float)this.slop || Math.abs(distanceY) >= (float)this.slop) {
                        this.lastLeft = (int)((float)v.getLeft() + distanceX);
                        this.right = this.lastLeft + v.getWidth();
                        this.lastTop = (int)((float)v.getTop() + distanceY);
                        this.bottom = this.lastTop + v.getHeight();
                        targetLeft = 0;
                        targetRight = this.target.getWidth();
                        targetTop = 0;
                        targetBottom = this.target.getHeight();
                        // The view is clamped to 0..parent width and 0..parent height while its
                        // size is kept. For example, with parent width 500 and view width 100, a
                        // left of 450 gives right 550, which is then pulled back to 500, so left
                        // becomes 400.
                        if (this.lastLeft < targetLeft) {
                            this.lastLeft = targetLeft;
                            this.right = this.lastLeft + v.getWidth();
                        }

                        if (this.right > targetRight) {
                            this.right = targetRight;
                            this.lastLeft = this.right - v.getWidth();
                        }

                        if (this.lastTop < targetTop) {
                            this.lastTop = targetTop;
                            this.bottom = this.lastTop + v.getHeight();
                        }

                        if (this.bottom > targetBottom) {
                            this.bottom = targetBottom;
                            this.lastTop = this.bottom - v.getHeight();
                        }

                        v.layout(this.lastLeft, this.lastTop, this.right, this.bottom);
                        this.moved = true;
                    }
                    break;
            }
            // The callback receives events of every action, not only the up event.
            if (this.touchCallback != null) {
                this.touchCallback.onTouchUp(event);
            }
            // Down returns false, so the view's own onTouchEvent still runs for it. After a drag,
            // the remaining events of the gesture return true.
            return this.moved;
        }
    }
}
