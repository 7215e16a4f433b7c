/*
 * FrameLayout that clips the drawing of its children to a rectangle with 8 dp corners. The clip
 * path is rebuilt on every size change, and each draw pass applies it to the children only.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lordarex.libmars.common.ConfigSingleton;

/** FrameLayout whose content is clipped to rounded corners (the screen-record preview). */
public class RoundedLayout extends FrameLayout {
    private final Path path = new Path();
    private final float radius;

    public RoundedLayout(Context context) {
        this(context, null);
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once at construction, so the corners stay 8 dp whatever the size.
        radius = ConfigSingleton.dpToPx(8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // Rebuilt on each resize because the path is in pixels of the current size.
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and restoring to the same count keeps the clip from applying to anything drawn
        // after the children.
        int save = canvas.save();
        canvas.clipPath(path);
        // Only the children are clipped; the layout's own background is drawn before dispatchDraw
        // and keeps square corners.
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
