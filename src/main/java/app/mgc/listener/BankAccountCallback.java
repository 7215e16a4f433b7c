/*
 * Takes the decoded bank-list response for a BankAccountFragment. A BankListResult is handed to k,
 * while a null result or any failure goes to E, so each callback leads to one of the two calls.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import app.coin.model.BankListResult;

public final class BankAccountCallback extends HttpCallbackDecode {

    public final BankAccountFragment fragment;

    public BankAccountCallback(BankAccountFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public void onDataSuccess(Object data) {
        // Any other runtime type throws ClassCastException here; null passes the cast and is
        // routed to E.
        BankListResult bankList = (BankListResult) data;
        if (bankList != null) {
            BankAccountFragment.k(fragment, bankList);
        } else {
            BankAccountFragment.E(fragment);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // The base class's failure handling runs first, then the fragment is notified.
        super.onFailure(code, msg);
        BankAccountFragment.E(fragment);
    }
}
