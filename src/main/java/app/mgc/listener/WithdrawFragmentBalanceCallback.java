/*
 * HTTP callback that, on decoded success, shows the shared coin balance and its money equivalent
 * in two TextViews. onFailure is empty and skips the base handling.
 */
package app.mgc.listener;

import android.content.Context;
import android.widget.TextView;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class WithdrawFragmentBalanceCallback extends HttpCallbackDecode {
    public final WithdrawFragment fragment;

    public WithdrawFragmentBalanceCallback(WithdrawFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        TextView myCoin = WithdrawFragment.p(this.fragment);
        myCoin.setText(String.valueOf(MGCSharedModel.myCoin));
        TextView todayCoinRmb = WithdrawFragment.u(this.fragment);
        // Casting myCoin to float makes the division fractional, and the result is shown with two
        // decimals between r and s, inside parentheses. For example, 1234 coins at a coinRmbRatio
        // of 100 give 12.34; a ratio of 0 yields Infinity rather than an exception.
        todayCoinRmb.setText(String.format("(%s%.02f%s)", WithdrawFragment.r(this.fragment), Float.valueOf((float) MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio), WithdrawFragment.s(this.fragment)));
    }

    @Override
    public final void onFailure(String str, String str2) {
    }
}
