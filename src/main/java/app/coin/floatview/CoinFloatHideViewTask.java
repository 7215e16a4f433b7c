/*
 * Runnable that sets the float's hint view to GONE, so the hint is hidden and no longer takes
 * space in the layout.
 */
package app.coin.floatview;

import android.view.View;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;

/**
 * Removes the hint view from the layout.
 */
public final class CoinFloatHideViewTask implements Runnable {

    public final CoinFloatView view;

    public CoinFloatHideViewTask(CoinFloatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CoinFloatView.getHintView(view).setVisibility(View.GONE);
    }
}
