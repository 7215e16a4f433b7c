/*
 * Guarded click action bound to one BankAccountFragment: each onClicked call runs the fragment's
 * static i on it and reports true to the ClickGuard base class.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class BankAccountClickAction extends ClickGuard.GuardedOnClickListener {
    public final BankAccountFragment fragment;

    public BankAccountClickAction(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClicked() {
        BankAccountFragment.i(this.fragment);
        return true;
    }
}
