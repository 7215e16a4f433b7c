/*
 * Every effect except applyStyle goes through scale, which plays the X and Y scale animators
 * together from 1 to a peak and back.
 */
package app.core.kit.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public class ViewEffects {

    /** Scales the view 1 -> 1.1 -> 1 on both axes over 2500 ms, endlessly, as the app's other call-outs pulse. */
    public static void pulse(View view) {
        scale(view, 1.1F, ValueAnimator.INFINITE, 2500);
    }

    /** A pulse that draws the eye to a button the user should tap now. */
    public static void highlight(View view) {
        pulse(view);
    }

    /** One pop of a countdown digit: 1 -> 1.5 -> 1 within the second it shows. */
    public static void animate(View view) {
        scale(view, 1.5F, 0, 800);
    }

    /** A tag's emphasis: bold text. */
    public static void applyStyle(TextView view) {
        view.getPaint().setFakeBoldText(true);
        // The redraw is needed because changing the paint flag alone does not refresh the view.
        view.invalidate();
    }

    /**
     * repeat counts extra plays, so 0 plays once and ValueAnimator.INFINITE never stops; duration
     * covers one pass of 1, peak, 1.
     */
    private static void scale(View view, float peak, int repeat, long duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1F, peak, 1F);
        scaleX.setRepeatCount(repeat);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1F, peak, 1F);
        scaleY.setRepeatCount(repeat);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        // Set on the AnimatorSet, this duration overrides the animators' own durations.
        set.setDuration(duration);
        set.start();
    }
}
