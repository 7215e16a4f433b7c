package app.coin.floatview;

/**
 * Hides the float view when the coin config request fails.
 */
public final class CoinFloatRetryTask implements Runnable {

    public final CoinFloatConfigCallback callback;

    public CoinFloatRetryTask(CoinFloatConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // No request is repeated; a failed config only hides the float.
        callback.view.hideFloat();
    }
}
