/*
 * Takes the user's coin data for a WithdrawFragment: a non-null bean goes to i and a null result
 * goes to F. On failure with Constant.FAKE_DATA set, debug fake data takes the same path through i
 * instead of F.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class WithdrawCoinCallback extends HttpCallbackDecode {

    public final WithdrawFragment fragment;

    public WithdrawCoinCallback(WithdrawFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public void onDataSuccess(Object data) {
        // Any other runtime type fails the cast; null passes it and is sent to F.
        GetUserCoinResultBean bean = (GetUserCoinResultBean) data;
        if (bean != null) {
            WithdrawFragment.i(fragment, bean);
        } else {
            WithdrawFragment.F(fragment);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        // The base failure handling has already run here, even when fake data then follows the
        // success path.
        if (Constant.FAKE_DATA) {
            WithdrawFragment.i(fragment, GetUserCoinResultBean.debugFakeData());
        } else {
            WithdrawFragment.F(fragment);
        }
    }
}
