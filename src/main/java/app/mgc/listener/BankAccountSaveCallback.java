/*
 * HTTP callback for a bank account request that keeps the realName, bankAccount and bankCode it
 * was built with. Success calls the fragment's Q. Failure runs the base failure handling, then
 * passes those same three values to s, so the fragment gets back exactly what this callback holds.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class BankAccountSaveCallback extends HttpCallbackDecode<Object> {
    public final BankAccountFragment fragment;
    public final String realName;
    public final String bankAccount;
    public final int bankCode;

    public BankAccountSaveCallback(BankAccountFragment fragment, Context context, String realName, String bankAccount, int bankCode) {
        super(context, null);
        this.fragment = fragment;
        this.realName = realName;
        this.bankAccount = bankAccount;
        this.bankCode = bankCode;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        BankAccountFragment.Q(this.fragment);
    }

    @Override
    public final void onFailure(String str, String str2) {
        super.onFailure(str, str2);

        BankAccountFragment.s(this.fragment, this.realName, this.bankAccount, this.bankCode);
    }
}
