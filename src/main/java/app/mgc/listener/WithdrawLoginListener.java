/*
 * Login listener for the withdraw flow. On success it syncs the account through
 * MgcAccountManager.syncAccount with both tokens and the isBindWx flag, handing over a
 * WithdrawSyncUserInfoListener that keeps this object as its parent. onCancel does nothing.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.listener.ILoginListener;

public final class WithdrawLoginListener implements ILoginListener {
    /**
     * WithdrawSyncUserInfoListener and WithdrawConfirmDialogListener read fragment and context
     * through their parent fields, so these fields must stay accessible to them.
     */
    public final WithdrawFragment fragment;
    public final Context context;

    public WithdrawLoginListener(WithdrawFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onLoginSuccess(String mgcToken, String appToken, boolean isBindWx) {
        MgcAccountManager.syncAccount(this.context, mgcToken, appToken, isBindWx, new WithdrawSyncUserInfoListener(this));
    }

    @Override
    public final void onCancel() {
    }
}
