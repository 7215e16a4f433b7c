/*
 * Drives the float view from a runnable that reposts itself on the view's UI handler. While the
 * view is not paused, each run adds the real time since the last tick to the elapsed and round
 * counters, syncs once more than 10 s have passed since the last sync, and refreshes progress.
 * Every run animates. Once per new elapsed second, it updates the coin, timer and hint views
 * unless the time limit check returns true.
 */
package app.coin.floatview;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;

/**
 * Periodic tick of the coin float view; re-posts itself every 20 ms.
 */
public final class CoinFloatTicker implements Runnable {

    public final CoinFloatView view;

    /**
     * Starts at -1 so it differs from second 0, and the first run at zero elapsed time triggers
     * the per-second updates.
     */
    private long lastSecond = -1L;

    public CoinFloatTicker(CoinFloatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if (!CoinFloatView.isPaused(view)) {
            // The gap is measured from the last tick time, so a late run adds its full real delay
            // rather than a fixed 20 ms.
            long diff = now - CoinFloatView.getLastTickTime(view);
            CoinFloatView.addElapsedTime(view, diff);
            CoinFloatView.addRoundTime(view, diff);
            CoinFloatView.setLastTickTime(view, now);

            // Example: a last sync at 0 and now at 10001 syncs; at exactly 10000 it does not.
            if (now - CoinFloatView.getLastSyncTime(view) > 10000L) {
                CoinFloatView.syncTime(view);
            }

            CoinFloatView.refreshProgress(view);
        }

        CoinFloatView.animateTick(view);

        // Per-second updates fire once each time elapsed millis enters a new whole second.
        long second = CoinFloatView.getElapsedMillis(view) / 1000;
        if (second != lastSecond) {
            lastSecond = second;
            // When checkTimeLimit returns true, the coin, timer and hint updates are skipped for
            // this second, and lastSecond is still advanced.
            if (!CoinFloatView.checkTimeLimit(view, now)) {
                CoinFloatView.updateCoinView(view);
                CoinFloatView.updateTimerView(view);
                CoinFloatView.updateHintView(view);
            }
        }

        // Posts the view's own tick runnable 20 ms later, so the loop continues until that
        // runnable is removed from the handler.
        CoinFloatView.getUiHandler(view).postDelayed(CoinFloatView.getTickRunnable(view), 20L);
    }
}
