/*
 * Button handler for the confirm dialog raised by WithdrawSyncUserInfoListener. It reaches the
 * fragment and context through two parent links, where parent.parent is the WithdrawLoginListener.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;

public final class WithdrawConfirmDialogListener implements DialogInterface.OnClickListener {
    public final WithdrawSyncUserInfoListener parent;

    public WithdrawConfirmDialogListener(WithdrawSyncUserInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Positive button (-1): LoginManager saves login info using the fragment's z value, then B
        // runs. Any other button instead shows a DialogUtil dialog from C and calls E.
        if (i == -1) {
            LoginManager.saveLoginInfo(this.parent.parent.context, WithdrawFragment.z(this.parent.parent.fragment));
            WithdrawFragment.B(this.parent.parent.fragment);
            return;
        }
        DialogUtil.showDialog(this.parent.parent.context, WithdrawFragment.C(this.parent.parent.fragment));
        WithdrawFragment.E(this.parent.parent.fragment);
    }
}
