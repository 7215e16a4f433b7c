/*
 * Guarded click action for WithdrawFragment whose onClicked runs the static h on the stored
 * fragment and returns true. This is the same h the login listeners call when no confirmation is
 * needed.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class WithdrawFragmentRecordClick extends ClickGuard.GuardedOnClickListener {
    public final WithdrawFragment fragment;

    public WithdrawFragmentRecordClick(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClicked() {
        WithdrawFragment.h(this.fragment);
        return true;
    }
}
