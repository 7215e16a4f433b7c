/*
 * Guarded click handler that opens the clear-cache dialog for its MeFragment. Each click builds a
 * fresh ClearCacheConfirmListener that holds this listener, and that listener reaches the fragment
 * through the fragment field.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class MeClearCacheClickListener extends ClickGuard.GuardedOnClickListener {

    public final MeFragment fragment;

    public MeClearCacheClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClicked() {
        MGCDialogUtil.showClearCacheDialog(fragment.getContext(), new ClearCacheConfirmListener(this));
        return true;
    }
}
