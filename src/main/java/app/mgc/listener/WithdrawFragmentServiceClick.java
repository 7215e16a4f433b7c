/*
 * View click handler that asks the Leto singleton for its customer service listener and calls
 * onCall on it. When no listener is registered, the null check makes the click do nothing.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.WithdrawFragment;

public final class WithdrawFragmentServiceClick implements View.OnClickListener {
    public final WithdrawFragment fragment;

    public WithdrawFragmentServiceClick(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        if (Leto.getInstance().getLetoCustomerServiceListener() != null) {
            Leto.getInstance().getLetoCustomerServiceListener().onCall();
        }
    }
}
