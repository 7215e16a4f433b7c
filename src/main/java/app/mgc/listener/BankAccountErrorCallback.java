/*
 * HTTP callback for a bank account request. On decoded success it dismisses the DialogUtil dialog
 * and shows an error dialog with P's text, whose button handler finishes the activity. On failure
 * it runs the base handling, then hands the second failure string to m.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;

public final class BankAccountErrorCallback extends HttpCallbackDecode<Object> {
    public final BankAccountFragment fragment;

    public BankAccountErrorCallback(BankAccountFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        DialogUtil.dismissDialog();
        MGCDialogUtil.showErrorDialog(this.fragment.getContext(), BankAccountFragment.P(this.fragment), new BankAccountErrorDialogListener(this));
    }

    @Override
    public final void onFailure(String str, String str2) {
        super.onFailure(str, str2);
        BankAccountFragment.m(this.fragment, str2);
    }
}
