/*
 * Draws three grey dots side by side as a loading indicator, with alphas that pulse between 100
 * and 255 on a staggered schedule. start builds three endless ValueAnimators on first use, one per
 * dot. Each drives an AlphaUpdateListener that writes into the shared alphas array and
 * invalidates, and draw reads that array. The update listeners are kept in a map so that
 * startAnimators can attach them again, because stop removes all listeners before cancelling.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CircleLoadingDrawable extends Drawable implements Animatable {
    /**
     * Holds one alpha per dot, starting at 100 to match each animator's first value, so nothing
     * jumps on start.
     */
    private int[] alphas = new int[]{100, 100, 100};
    /**
     * Copied in onBoundsChange; draw uses only its width and height.
     */
    private Rect bounds = new Rect();
    private Paint paint;
    private ArrayList<ValueAnimator> animators;
    private Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap();

    public CircleLoadingDrawable() {
        this.paint = new Paint(1);
        this.paint.setColor(Color.GRAY);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public static int[] getAlphas(CircleLoadingDrawable drawable) {
        return drawable.alphas;
    }

    private void startAnimators() {
        for (int i = 0; i < this.animators.size(); ++i) {
            ValueAnimator animator = this.animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = this.updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }

    }

    private boolean isAnimatorRunning() {
        // Only the first animator is checked; this is false until start has run once.
        return this.animators != null && this.animators.get(0).isRunning();
    }

    @Override
    public final void stop() {
        if (this.animators != null) {
            Iterator animatorIterator = this.animators.iterator();

            while (animatorIterator.hasNext()) {
                ValueAnimator animator = (ValueAnimator) animatorIterator.next();
                if (animator != null && animator.isStarted()) {
                    // Removing the listeners stops a cancelled animator from writing alphas;
                    // startAnimators adds them back from the map.
                    animator.removeAllUpdateListeners();
                    animator.cancel();
                }
            }
        }

    }

    @Override
    public final boolean isRunning() {
        return this.isAnimatorRunning();
    }

    @Override
    public final void start() {
        // The animators are built once and reused by later start calls.
        if (this.animators == null) {
            this.animators = new ArrayList();
            int[] delays = new int[]{300, 600, 900};

            for (int i = 0; i < 3; ++i) {
                // Each cycle runs from 100 to 255 and back over 1000ms and repeats forever (-1 is
                // INFINITE). Delays of 300, 600 and 900ms make the dots peak in turn: the first at
                // 800ms, the second at 1100ms, the third at 1400ms.
                ValueAnimator animator = ValueAnimator.ofInt(100, 255, 100);
                animator.setDuration(1000L);
                animator.setRepeatCount(-1);
                animator.setStartDelay((long) delays[i]);
                this.updateListeners.put(animator, new AlphaUpdateListener(this, i));
                this.animators.add(animator);
            }
        }

        if (!this.isAnimatorRunning()) {
            this.startAnimators();
            this.invalidateSelf();
        }

    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        int width = this.bounds.width();
        int height = this.bounds.height();
        int diameter = 30;
        int radius = 30;
        // For bounds of 160 by 100: circleRadius = (100 - 60) / 5 = 8, gap = 30 and startX = 80 -
        // 16 - 30 = 34. The centres then fall at 34, 80 and 126, which puts the middle dot on the
        // horizontal centre.
        float circleRadius = ((float) Math.min(width, height) - (float) (diameter + radius)) / 5.0F;
        float gap = (float) diameter;
        float startX = (float) (width / 2) - 2.0F * circleRadius - gap;
        float centerY = (float) (height / 2);

        for (int i = 0; i < 3; ++i) {
            canvas.save();
            canvas.translate(startX + (float) i * circleRadius * 2.0F + (float) i * gap, centerY);
            this.paint.setAlpha(this.alphas[i]);
            canvas.drawCircle(0.0F, 0.0F, circleRadius, this.paint);
            canvas.restore();
        }

    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // -1 is the value of PixelFormat.OPAQUE.
        return -1;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds = new Rect(bounds);
    }

    @Override
    public final void setAlpha(@IntRange(from = 0L,to = 255L) int alpha) {
        this.paint.setAlpha(alpha);
    }

}
