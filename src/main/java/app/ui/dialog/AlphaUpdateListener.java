/*
 * Copies each value from one ValueAnimator into the drawable's alpha array at a fixed index, then
 * invalidates the drawable so that the next draw paints that dot with the new alpha.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoadingDrawable drawable;
    public final int index;

    public AlphaUpdateListener(CircleLoadingDrawable drawable , int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        CircleLoadingDrawable.getAlphas(this.drawable)[this.index] = (Integer) animation.getAnimatedValue();
        this.drawable.invalidateSelf();
    }
}
