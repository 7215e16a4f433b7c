/*
 * Button handler for the dialog shown by BankAccountErrorCallback. Any button, whatever its index,
 * finishes the activity of the fragment that callback holds.
 */
package app.mgc.listener;

import android.content.DialogInterface;

public final class BankAccountErrorDialogListener implements DialogInterface.OnClickListener {
    public final BankAccountErrorCallback parent;

    public BankAccountErrorDialogListener(BankAccountErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.parent.fragment.getActivity().finish();
    }
}
