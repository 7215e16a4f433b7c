/*
 * A draggable floating view that follows the finger and, on release, animates to the left or right
 * screen edge, whichever is nearer. onTouchEvent forwards each event to the listener, then records
 * the start on down, moves the view on move, and on up snaps it to an edge and reports a click if
 * the press was short. The snap uses MoveAnimator, which repeatedly posts itself to the main
 * thread. maxX, maxY and isLeft are shared between dragging, snapping and configuration changes.
 */
package com.lordarex.dorvivo.ui.floatingview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.promo.floating.FloatingTouchListener;
import app.device.DeviceInfo2;

import com.lordarex.libmars.common.ConfigSingleton;

/**
 * A magnet view, you can drag and drop it. It will keep away from the edge of screen
 * with animation, and restores its side automatically when the configuration changes.
 */
public class FloatingMagnetView extends FrameLayout {
    /**
     * Largest x that keeps the whole view on screen; it is the right snap target and its midpoint
     * splits left from right.
     */
    public int maxX;
    private float downX;
    private float downY;
    private float rawDownX;
    private float rawDownY;
    private long downTime;
    private boolean isLeft = true;
    private FloatingTouchListener magnetViewListener;

    /**
     * The click test uses time only, so a quick drag released within 150 ms also counts as a
     * click.
     */
    private static final int CLICK_TIME_LIMIT = 150; // in ms
    /**
     * Used directly as an x coordinate in pixels, with no dp conversion.
     */
    public static final int EDGE_MARGIN = 13;

    private int maxY;
    private int minY;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animator = new MoveAnimator();
        minY = ConfigSingleton.dpToPx(0.0F);
        setClickable(true);
        updateScreenBounds();
    }

    public void updateScreenBounds() {
        // getWidth() is 0 before layout, so at construction maxX equals the screen width;
        // ACTION_DOWN recomputes it once the view has a size.
        maxX = DeviceInfo2.getScreenWidth(getContext()) - getWidth();
        maxY = DeviceInfo2.getScreenHeight(getContext());
    }

    private void moveBy(float dx, float dy) {
        float currentX = getX();
        setX(currentX + dx);
        float currentY = getY();
        setY(currentY + dy);
    }

    public void setMagnetViewListener(FloatingTouchListener listener) {
        magnetViewListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateScreenBounds();
        // Re-snaps to the side the view was last placed on, using the new screen bounds.
        moveToEdge(isLeft);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // The listener sees every event before this view handles it, and returning true consumes
        // every event.
        if (magnetViewListener != null) {
            magnetViewListener.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                updateScreenBounds();
                // Stops any snap still running so it does not pull the view away from the finger.
                animator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition(event);
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge(isOnLeftSide());

                // a short press counts as a click
                if (isClickGesture()) {
                    notifyClick();
                }
        }
        return true;
    }

    public void notifyClick() {
        if (magnetViewListener != null) {
            magnetViewListener.onClick(this);
        }
    }

    public void recordTouchDown(MotionEvent event) {
        // Both the view position and the raw pointer position are saved; updatePosition adds the
        // pointer's movement to the saved view position, so moving the view does not change the
        // offset.
        downX = getX();
        downY = getY();

        rawDownX = event.getRawX();
        rawDownY = event.getRawY();
        downTime = System.currentTimeMillis();
    }

    public boolean isClickGesture() {
        return (System.currentTimeMillis() - downTime < CLICK_TIME_LIMIT);
    }

    public void updatePosition(MotionEvent event) {
        // x is not clamped; y is kept between minY and maxY - height. For example, with maxY 2000
        // and height 150, a y of 1900 becomes 1850.
        setX(downX + event.getRawX() - rawDownX);
        float currentY = downY + event.getRawY() - rawDownY;
        if (currentY < minY) {
            currentY = minY;
        }
        if (currentY > maxY - getHeight()) {
            currentY = maxY - getHeight();
        }
        setY(currentY);
    }

    /**
     * Passes this view to the listener's onDrag callback, if a listener is set.
     */
    public void notifyDragStart() {
        if (magnetViewListener != null) {
            magnetViewListener.onDrag(this);
        }
    }

    public boolean isOnLeftSide() {
        // maxX / 2 is integer division: with maxX 901 the split is at 450, so x 449 is left. The
        // result is also stored in isLeft.
        isLeft = getX() < maxX / 2;
        return isLeft;
    }

    /**
     * Animates the {@link FloatingMagnetView} from its current position to the left or
     * right side of the screen.
     *
     * @param isLeftSide if true, move it to left side, otherwise result on the contrary
     */
    public void moveToEdge(boolean isLeftSide) {
        // The left target is x 13 and the right target is maxX - 13; y stays where it is.
        float moveDistance = isLeftSide ? EDGE_MARGIN : maxX - EDGE_MARGIN;
        animator.start(moveDistance, getY());
    }

    public MoveAnimator animator;

    @SuppressWarnings("WeakerAccess")
    public class MoveAnimator implements Runnable {

        /**
         * Posts to the main looper, so every animation step runs on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        public void start(float x, float y) {
            this.destinationX = x;
            destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops when the view's root is not attached to a parent, so a removed view is not
            // animated further.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // progress reaches 1 after 400 ms. Each step moves a fraction of the remaining
            // distance, so the motion slows near the end. For example, at 200 ms with x 500 and
            // target 13, the step is -243.5. At progress 1 the step covers the whole remaining
            // distance and lands on the target.
            float progress = Math.min(1.0F, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            moveBy(deltaX, deltaY);

            // Reposts with no delay, so steps repeat whenever the looper is free until 400 ms have
            // passed.
            if (progress < 1) {
                handler.post(this);
            }
        }

        public void stop() {
            // Drops any step that is still pending; the view stays wherever the last step put it.
            handler.removeCallbacks(this);
        }
    }
}
