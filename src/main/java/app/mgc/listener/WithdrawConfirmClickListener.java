/*
 * Handles the withdraw confirmation dialog. The positive button shows a dialog built from C's
 * result and then calls E. Any other button finishes the host activity.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class WithdrawConfirmClickListener implements DialogInterface.OnClickListener {

    public final WithdrawFragment fragment;

    public WithdrawConfirmClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button
        if (which == -1) {
            // The dialog is shown before E runs, so it is already on screen while E works.
            DialogUtil.showDialog(fragment.getContext(), WithdrawFragment.C(fragment));
            WithdrawFragment.E(fragment);
        } else {
            fragment.getActivity().finish();
        }
    }
}
