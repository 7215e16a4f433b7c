/*
 * Account-sync listener created by WithdrawLoginListener. After a successful sync, a
 * suggest_action of 2 raises a confirm dialog handled by WithdrawConfirmDialogListener, and any
 * other value calls WithdrawFragment.h. A failed sync is ignored.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

public final class WithdrawSyncUserInfoListener implements SyncUserInfoListener {
    public final WithdrawLoginListener parent;

    public WithdrawSyncUserInfoListener(WithdrawLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(LoginResultBean loginResultBean) {
        if (loginResultBean.getSuggest_action() == 2) {
            // The dialog uses the fragment's v, x and y values, the same three
            // WithdrawMgcLoginListener passes for this case.
            MGCDialogUtil.showConfirmDialog(this.parent.context, WithdrawFragment.v(this.parent.fragment), WithdrawFragment.x(this.parent.fragment), WithdrawFragment.y(this.parent.fragment), new WithdrawConfirmDialogListener(this));
        } else {
            WithdrawFragment.h(this.parent.fragment);
        }
    }

    @Override
    public final void onFail(String str, String str2) {
    }
}
