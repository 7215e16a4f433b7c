/*
 * Draws a row of gray five-pointed stars and paints an amber part of them on top by clipping, so a
 * value of 3.5 fills three and a half stars. The number of stars is mark rounded up. setStarMark
 * clamps against the current mark, so setMark must be called first.
 */
package com.pelnefen.game.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A row of stars: setMark gives how many are drawn, setStarMark how many of them are filled (may be fractional). */
public class StarBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mark = 5;
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMark(float mark) {
        this.mark = mark;
        invalidate();
    }

    public void setStarMark(float starMark) {
        this.starMark = Math.max(0, Math.min(starMark, mark));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = (int) Math.ceil(mark);
        if (count <= 0 || getWidth() == 0) {
            return;
        }
        // Each star gets a square cell, either the full height or an equal share of the width,
        // whichever is smaller: 200 wide, 50 high and five stars gives cells of 40.
        float size = Math.min(getHeight(), getWidth() / (float) count);
        for (int i = 0; i < count; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                double a = Math.PI * p / 5 - Math.PI / 2;
                // The ten points alternate between the outer radius (half the cell) and the inner
                // radius (a fifth of it), starting straight up at -90°.
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = i * size + size / 2 + (float) (r * Math.cos(a));
                float y = size / 2 + (float) (r * Math.sin(a));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // For star i the filled part is starMark minus i, capped at 1. With starMark 3.5, star
            // 3 gets 0.5 and is clipped to its left half, while star 4 gets a negative value and
            // stays gray.
            float filled = Math.min(1, starMark - i);
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * filled, size);
                paint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
