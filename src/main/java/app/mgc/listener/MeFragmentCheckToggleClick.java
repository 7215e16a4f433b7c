/*
 * Guarded click action that inverts the checked state of whatever MeFragment.p returns for the
 * stored fragment. It reads isChecked, writes the opposite with setChecked and returns true.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class MeFragmentCheckToggleClick extends ClickGuard.GuardedOnClickListener {
    public final MeFragment fragment;

    public MeFragmentCheckToggleClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClicked() {
        MeFragment.p(this.fragment).setChecked(!MeFragment.p(this.fragment).isChecked());
        return true;
    }
}
