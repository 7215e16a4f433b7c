/*
 * Guarded click action for a BankAccountFragment whose onClicked calls the fragment's static r on
 * it and always returns true.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class BankAccountRecordClick extends ClickGuard.GuardedOnClickListener {
    public final BankAccountFragment fragment;

    public BankAccountRecordClick(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClicked() {
        BankAccountFragment.r(this.fragment);
        return true;
    }
}
