/*
 * Guarded click handler that calls r on the held BankAccountFragment and returns true from
 * onClicked; BankAccountSelectClickListener ends with the same r call.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class BankAccountClickListener extends ClickGuard.GuardedOnClickListener {

    public final BankAccountFragment fragment;

    public BankAccountClickListener(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClicked() {
        BankAccountFragment.r(fragment);
        return true;
    }
}
