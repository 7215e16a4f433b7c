/*
 * Writes the coin count from a GetUserCoinResultBean into the view from p, closes the dialog shown
 * through DialogUtil, then calls h. Because it sets view text, it must run on the main thread.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.pelnefen.game.base.util.DialogUtil;

public final class CoinUpdateRunnable implements Runnable {

    public final WithdrawFragment fragment;
    public final GetUserCoinResultBean bean;

    public CoinUpdateRunnable(WithdrawFragment fragment, GetUserCoinResultBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        // String.valueOf turns the coin value into its decimal text, e.g. 120 becomes "120".
        WithdrawFragment.p(fragment).setText(String.valueOf(bean.getCoins()));
        DialogUtil.dismissDialog();
        WithdrawFragment.h(fragment);
    }
}
