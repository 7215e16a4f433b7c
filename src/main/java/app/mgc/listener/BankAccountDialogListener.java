/*
 * Dialog button handler for the bank account fragment. The positive button shows a DialogUtil
 * dialog from N and calls O; any other button finishes the hosting activity.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class BankAccountDialogListener implements DialogInterface.OnClickListener {
    public final BankAccountFragment fragment;

    public BankAccountDialogListener(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            DialogUtil.showDialog(fragment.getContext(), BankAccountFragment.N(this.fragment));
            BankAccountFragment.O(this.fragment);
            // Returning here keeps the positive path from also finishing the activity.
            return;
        }
        fragment.getActivity().finish();
    }
}
