/*
 * Button handler for the dialog shown after a withdraw submission succeeds. Any button finishes
 * the activity of the fragment held by the parent WithdrawSubmitCallback.
 */
package app.mgc.listener;

import android.content.DialogInterface;

public final class WithdrawSubmitDialogListener implements DialogInterface.OnClickListener {
    public final WithdrawSubmitCallback parent;

    public WithdrawSubmitDialogListener(WithdrawSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.parent.fragment.getActivity().finish();
    }
}
