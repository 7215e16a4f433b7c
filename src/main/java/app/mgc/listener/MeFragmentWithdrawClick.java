/*
 * Guarded click action for the withdraw entry. When MGCSharedModel.thirdpartyWithdraw is set it
 * calls MeFragment.q; otherwise it starts WithdrawActivity with the fragment's context. Either way
 * onClicked returns true.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class MeFragmentWithdrawClick extends ClickGuard.GuardedOnClickListener {
    public final MeFragment fragment;

    public MeFragmentWithdrawClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClicked() {
        if (MGCSharedModel.thirdpartyWithdraw) {
            MeFragment.q(this.fragment);
        } else {
            WithdrawActivity.start(this.fragment.getContext());
        }
        return true;
    }
}
