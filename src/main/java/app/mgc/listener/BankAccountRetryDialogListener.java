/*
 * Dialog button handler built with a realName, bankAccount and bankCode. The positive button shows
 * a DialogUtil dialog from N, using the fragment's own context, and calls o with those values. Any
 * other button finishes the hosting activity.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class BankAccountRetryDialogListener implements DialogInterface.OnClickListener {
    public final BankAccountFragment fragment;
    public final String realName;
    public final String bankAccount;
    public final int bankCode;

    public BankAccountRetryDialogListener(BankAccountFragment fragment, String realName, String bankAccount, int bankCode) {
        this.fragment = fragment;
        this.realName = realName;
        this.bankAccount = bankAccount;
        this.bankCode = bankCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Unlike BankAccountBindDialogListener, a negative
        // or neutral click here leaves the screen.
        if (i == -1) {
            DialogUtil.showDialog(this.fragment.getContext(), BankAccountFragment.N(this.fragment));
            BankAccountFragment.o(this.fragment, this.realName, this.bankAccount, this.bankCode);
        } else {
            this.fragment.getActivity().finish();
        }
    }
}
