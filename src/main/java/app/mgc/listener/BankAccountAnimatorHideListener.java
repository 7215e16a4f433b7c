/*
 * Reacts to an animator ending or being cancelled by calling B on the held BankAccountFragment. It
 * then sets whatever C returns to GONE, so the target ends hidden however the animation stops.
 */
package app.mgc.listener;

import android.animation.Animator;
import android.view.View;

import com.vallavan.lib.leto.mgc.BankAccountFragment;

public final class BankAccountAnimatorHideListener implements Animator.AnimatorListener {

    public final BankAccountFragment fragment;

    public BankAccountAnimatorHideListener(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android's Animator also reports end after a cancel, so a cancelled run goes through B
        // and the GONE step twice.
        BankAccountFragment.B(fragment);
        BankAccountFragment.C(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BankAccountFragment.B(fragment);
        BankAccountFragment.C(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationStart(Animator animation) { }
}
