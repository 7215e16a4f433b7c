/*
 * Dialog button handler for WithdrawFragment. The positive button (-1) shows a DialogUtil dialog
 * from C and calls L; any other button finishes the hosting activity.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class WithdrawFragmentDialogListener implements DialogInterface.OnClickListener {
    public final WithdrawFragment fragment;

    public WithdrawFragmentDialogListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            DialogUtil.showDialog(this.fragment.getContext(), WithdrawFragment.C(this.fragment));
            WithdrawFragment.L(this.fragment);
        } else {
            this.fragment.getActivity().finish();
        }
    }
}
