/*
 * HTTP callback for the withdraw info request. A non-null CoinPointList payload goes to
 * WithdrawFragment.k. Every other outcome, whether a null payload or a failure after base
 * handling, goes to H, so H is the single fallback for empty data and failed requests.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import app.coin.model.CoinPointList;

public final class WithdrawFragmentInfoCallback extends HttpCallbackDecode {
    public final WithdrawFragment fragment;

    public WithdrawFragmentInfoCallback(WithdrawFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        CoinPointList coinPointList = (CoinPointList) obj;
        if (coinPointList != null) {
            WithdrawFragment.k(this.fragment, coinPointList);
        } else {
            WithdrawFragment.H(this.fragment);
        }
    }

    @Override
    public final void onFailure(String str, String str2) {
        super.onFailure(str, str2);
        WithdrawFragment.H(this.fragment);
    }
}
