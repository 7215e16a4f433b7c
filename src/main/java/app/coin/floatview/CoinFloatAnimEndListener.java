/*
 * Saves where the coin float came to rest once its settle animation finishes. The start, cancel
 * and repeat callbacks are empty, so all the work happens on end. At that point the view runs its
 * settle hook and takes the state it had queued. Its current left and top margins are then stored
 * through the shared model.
 */
package app.coin.floatview;

import android.animation.Animator;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

/**
 * Stores the float position once its settle animation ends.
 */
public final class CoinFloatAnimEndListener implements Animator.AnimatorListener {

    public final CoinFloatView view;

    public CoinFloatAnimEndListener(CoinFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CoinFloatView.onSettleAnimationEnd(view);
        // Applies whatever state the view queued while the animation ran, replacing its current
        // state.
        CoinFloatView.setState(view, CoinFloatView.getPendingState(view));

        // Both the container and its context are checked before saving. If either is missing, the
        // float still settles, but its position is not stored.
        if (CoinFloatView.getContainer(view) != null && CoinFloatView.getContainer(view).getContext() != null) {
            MGCSharedModel.setCoinFloatPos(
                    CoinFloatView.getContainer(view).getContext(),
                    CoinFloatView.getFloatLayoutParams(view).leftMargin,
                    CoinFloatView.getFloatLayoutParams(view).topMargin);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
