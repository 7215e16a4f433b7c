/*
 * Clips the image to an oval that fills the view, which is a circle only when width equals height.
 * The clip path is rebuilt on each size change and applied around the normal draw.
 */
package com.lordarex.libmars.widget.roundImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView drawn as a circle (the avatars of the rank lists). */
public class RoundedImageView extends AppCompatImageView {
    private final Path path = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt here rather than in onDraw, so drawing creates no new path; until the first size
        // change the path is empty.
        path.reset();
        path.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is saved and restored so the clip reaches only this view's own drawing.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
