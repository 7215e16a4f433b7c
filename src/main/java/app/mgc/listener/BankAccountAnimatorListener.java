/*
 * Calls B on the held BankAccountFragment when an animator ends or is cancelled, like the hide
 * listener but without touching visibility; start and repeat do nothing.
 */
package app.mgc.listener;

import android.animation.Animator;

import com.vallavan.lib.leto.mgc.BankAccountFragment;

public final class BankAccountAnimatorListener implements Animator.AnimatorListener {

    public final BankAccountFragment fragment;

    public BankAccountAnimatorListener(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel is followed by an end callback, so B runs twice for a cancelled animation and
        // must allow that.
        BankAccountFragment.B(fragment);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BankAccountFragment.B(fragment);
    }

    @Override
    public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationStart(Animator animation) { }
}
