/*
 * Handles a dialog raised in the withdraw login flow, reading context and fragment from its
 * WithdrawMgcLoginListener holder. The positive button saves login info from z and calls B. Any
 * other button takes the same show-dialog-then-E path as WithdrawConfirmClickListener's positive
 * button.
 */
package app.mgc.listener;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;

public final class WithdrawDialogClickListener implements DialogInterface.OnClickListener {

    public final WithdrawMgcLoginListener holder;

    public WithdrawDialogClickListener(WithdrawMgcLoginListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button
        if (which == -1) {
            // Login info is saved before B runs, so B sees it already stored.
            LoginManager.saveLoginInfo(holder.context, WithdrawFragment.z(holder.fragment));
            WithdrawFragment.B(holder.fragment);
        } else {
            DialogUtil.showDialog(holder.context, WithdrawFragment.C(holder.fragment));
            WithdrawFragment.E(holder.fragment);
        }
    }
}
