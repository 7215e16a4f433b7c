/*
 * MGC login listener for WithdrawFragment. A login error shows errorMsg.msg through ToastUtil, and
 * a successful login either asks for confirmation first or goes straight to h.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

public final class WithdrawMgcLoginListener implements MgcLoginListener {
    public final WithdrawFragment fragment;
    public final Context context;

    public WithdrawMgcLoginListener(WithdrawFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void loginError(LoginErrorMsg errorMsg) {
        ToastUtil.s(this.context, errorMsg.msg);
    }

    @Override
    public final void loginSuccess(LoginResultBean loginResultBean) {
        // A suggest_action of 2 shows a confirm dialog built from the fragment's v, x and y
        // values, handled by a WithdrawDialogClickListener. Any other value, such as 0 or 1, calls
        // h directly.
        if (loginResultBean.getSuggest_action() == 2) {
            MGCDialogUtil.showConfirmDialog(this.context, WithdrawFragment.v(this.fragment), WithdrawFragment.x(this.fragment), WithdrawFragment.y(this.fragment), new WithdrawDialogClickListener(this));
        } else {
            WithdrawFragment.h(this.fragment);
        }
    }
}
