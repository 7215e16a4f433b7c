/*
 * Dialog button handler that holds a fragment, a Context and the realName, bankAccount and
 * bankCode values it was built with. On the positive button it shows a DialogUtil dialog from N,
 * then calls o with those three values. Any other button does nothing.
 */
package app.mgc.listener;

import android.content.Context;
import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class BankAccountBindDialogListener implements DialogInterface.OnClickListener {
    public final BankAccountFragment fragment;
    public final Context context;
    public final String realName;
    public final String bankAccount;
    public final int bankCode;

    public BankAccountBindDialogListener(BankAccountFragment fragment, Context context, String realName, String bankAccount, int bankCode) {
        this.fragment = fragment;
        this.context = context;
        this.realName = realName;
        this.bankAccount = bankAccount;
        this.bankCode = bankCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE. The dialog uses the Context passed to the
        // constructor, not the fragment's own.
        if (i == -1) {
            DialogUtil.showDialog(this.context, BankAccountFragment.N(this.fragment));
            BankAccountFragment.o(this.fragment, this.realName, this.bankAccount, this.bankCode);
        }
    }
}
