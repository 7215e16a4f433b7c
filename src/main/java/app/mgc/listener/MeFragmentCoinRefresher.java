/*
 * Runnable that fills the two coin TextViews from MeFragment.r and s with getCoins and
 * getToday_coins of the object v returns, converted with String.valueOf. It then dismisses the
 * DialogUtil dialog.
 */
package app.mgc.listener;

import android.widget.TextView;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class MeFragmentCoinRefresher implements Runnable {
    public final MeFragment fragment;

    public MeFragmentCoinRefresher(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TextView myCoin = MeFragment.r(this.fragment);
        myCoin.setText(String.valueOf(MeFragment.v(this.fragment).getCoins()));
        TextView todayCoin = MeFragment.s(this.fragment);
        todayCoin.setText(String.valueOf(MeFragment.v(this.fragment).getToday_coins()));
        DialogUtil.dismissDialog();
    }
}
