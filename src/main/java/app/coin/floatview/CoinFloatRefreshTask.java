package app.coin.floatview;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;

/**
 * Applies the refreshed coin info on the UI thread.
 */
public final class CoinFloatRefreshTask implements Runnable {

    public final CoinFloatRefreshCallback callback;

    public CoinFloatRefreshTask(CoinFloatRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the UI handler and reaches the view through the posting callback.
        CoinFloatView.onCoinInfoRefreshed(callback.view);
    }
}
