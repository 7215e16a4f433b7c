/*
 * Applies a bank choice on click: g receives v's result, the view from z shows the bank_name of
 * the BankInfo at index x in y's bank list, and r runs last.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.vallavan.lib.leto.widget.ClickGuard;

import app.coin.model.BankInfo;

public final class BankAccountSelectClickListener extends ClickGuard.GuardedOnClickListener {

    public final BankAccountFragment fragment;

    public BankAccountSelectClickListener(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClicked() {
        BankAccountFragment.g(fragment, BankAccountFragment.v(fragment));
        // x must return a valid index into getBanks(), or List.get throws; x is read only after g
        // has run.
        BankAccountFragment.z(fragment).setText(((BankInfo) BankAccountFragment.y(fragment).getBanks().get(BankAccountFragment.x(fragment))).getBank_name());
        BankAccountFragment.r(fragment);
        return true;
    }
}
