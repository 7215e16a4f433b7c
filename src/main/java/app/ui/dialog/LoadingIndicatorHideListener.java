/*
 * Drives the end of a LoadingIndicator's hide animation. When the animation starts, the
 * indicator's loading drawable is stopped. Whether the animation ends or is cancelled, finishHide
 * runs and the view is set to GONE (visibility 8), so the indicator ends hidden either way.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vallavan.lib.leto.widget.LoadingIndicator;

public final class LoadingIndicatorHideListener extends AnimatorListenerAdapter {
    public final LoadingIndicator indicator;

    public LoadingIndicatorHideListener(LoadingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        LoadingIndicator.finishHide(this.indicator);
        this.indicator.setVisibility(8);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LoadingIndicator.finishHide(this.indicator);
        this.indicator.setVisibility(8);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        LoadingIndicator.getLoadingDrawable(this.indicator).stop();
    }
}
