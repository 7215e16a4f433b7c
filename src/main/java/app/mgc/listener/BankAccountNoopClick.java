/*
 * View click handler that keeps a BankAccountFragment reference, but its onClick body is empty, so
 * clicks it receives have no effect.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.mgc.BankAccountFragment;

public final class BankAccountNoopClick implements View.OnClickListener {
    public final BankAccountFragment fragment;

    public BankAccountNoopClick(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
    }
}
