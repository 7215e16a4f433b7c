/*
 * Delivers withdraw history to a WithdrawHistoryFragment through h: the decoded list on success
 * and null on failure, so h must accept null. The constructor passes its Type on to the base
 * class; WithdrawHistoryTypeToken's List<CoinRecord> is one such Type.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.WithdrawHistoryFragment;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import java.lang.reflect.Type;
import java.util.List;

public final class WithdrawHistoryCallback extends HttpCallbackDecode {

    public final WithdrawHistoryFragment fragment;

    public WithdrawHistoryCallback(WithdrawHistoryFragment fragment, Context context, Type type) {
        super(context, null, type);
        this.fragment = fragment;
    }

    @Override
    public void onDataSuccess(Object data) {
        // Raw, unchecked cast; a null result passes straight through to h.
        List list = (List) data;
        WithdrawHistoryFragment.h(fragment, list);
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        WithdrawHistoryFragment.h(fragment, null);
    }
}
