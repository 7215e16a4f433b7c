/*
 * Runs after the coin config arrives and turns the shared model's flags and timing into settings
 * on the float view. When done, it tells the view the config is loaded. Coin earning is enabled
 * only if the model initialised and the flag for the game's kind is set.
 */
package app.coin.floatview;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

/**
 * Applies the loaded coin config on the UI thread.
 */
public final class CoinFloatConfigApplyTask implements Runnable {

    public final CoinFloatConfigCallback callback;

    public CoinFloatConfigApplyTask(CoinFloatConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int classify = CoinFloatView.getGameInfo(callback.view).getClassify();
        // Classify 12 or 11 selects the H5 flag; every other classify value uses the general coin
        // flag.
        boolean isH5 = classify == 12 || CoinFloatView.getGameInfo(callback.view).getClassify() == 11;

        boolean enabled = MGCSharedModel.initOK && (
                (isH5 && MGCSharedModel.coinEnabledH5) ||
                (!isH5 && MGCSharedModel.coinEnabled));

        CoinFloatView.setCoinEnabled(callback.view, enabled);

        // The high-coin circle count is how many whole circle times fit in the high-coin interval,
        // and it is never below 1. For example, an interval of 30000 with a circle time of 8000
        // gives 3, while 5000 over 8000 truncates to 0 and is raised to 1.
        if (MGCSharedModel.circleTime > 0L) {
            CoinFloatView.setHighCoinCircle(callback.view,
                    (int) (MGCSharedModel.highCoinInterval / MGCSharedModel.circleTime));
            CoinFloatView.setHighCoinCircle(callback.view,
                    Math.max(1, CoinFloatView.getHighCoinCircle(callback.view)));
        } else {
            // A zero or negative circle time skips the division and uses a fixed count of 4.
            CoinFloatView.setHighCoinCircle(callback.view, 4);
        }

        CoinFloatView.onConfigLoaded(callback.view);
    }
}
