/*
 * Dialog button handler for MeFragment. The positive button (-1, DialogInterface.BUTTON_POSITIVE)
 * shows a DialogUtil dialog from x and then calls y; any other button finishes the hosting
 * activity.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class MeFragmentDialogListener implements DialogInterface.OnClickListener {
    public final MeFragment fragment;

    public MeFragmentDialogListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            DialogUtil.showDialog(fragment.getContext(), MeFragment.x(this.fragment));
            MeFragment.y(this.fragment);
        } else {
            fragment.getActivity().finish();
        }
    }
}
