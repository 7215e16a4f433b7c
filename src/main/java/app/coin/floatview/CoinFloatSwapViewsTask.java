/*
 * Runnable that swaps which face of the float is visible, hiding the front view and showing the
 * back view.
 */
package app.coin.floatview;

import android.view.View;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;

/**
 * Hides the front view and shows the back view.
 */
public final class CoinFloatSwapViewsTask implements Runnable {

    public final CoinFloatView view;

    public CoinFloatSwapViewsTask(CoinFloatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE keeps the front view's space reserved in the layout while the
        // back view is shown.
        CoinFloatView.getFrontView(view).setVisibility(View.INVISIBLE);
        CoinFloatView.getBackView(view).setVisibility(View.VISIBLE);
    }
}
