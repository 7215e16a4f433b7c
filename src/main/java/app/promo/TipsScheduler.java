/*
 * Rotates tips on a switcher by posting a self-rescheduling Runnable to a Handler, one tip per
 * interval. start() cancels any pending tick and posts the first one, each tick shows the next tip
 * and reposts itself, and stop() sets the flag and removes the pending tick. attach() stops the
 * chain, so start() has to be called again afterward.
 */
package app.promo;

import android.os.Handler;

import com.lordarex.dorvivo.ui.TipsTextSwitcher;

public class TipsScheduler {
    private int interval = 3000;
    private boolean stopped;
    private TipsTextSwitcher switcher;

    /**
     * Created with the constructing thread's Looper, so ticks run on that thread.
     */
    public Handler handler = new Handler();
    public Runnable ticker = new Runnable() {
        public void run() {
            // stop() also removes a posted tick; if one still runs after stop(), it exits here
            // without rescheduling.
            if (stopped) {
                return;
            }

            if (switcher != null) {
                switcher.showNextTip();
                handler.postDelayed(this, interval);
            }
        }
    };

    public TipsScheduler() {
    }

    public TipsScheduler(TipsTextSwitcher switcher, int interval) {
        this.switcher = switcher;
        this.interval = interval;
    }

    public TipsScheduler attach(TipsTextSwitcher switcher) {
        this.stop();
        this.switcher = switcher;
        return this;
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(ticker);
    }

    public TipsScheduler setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public void start() {
        stopped = false;
        // Removing first keeps a second start() from running two tick chains at once.
        handler.removeCallbacks(ticker);
        if (switcher != null) {
            handler.postDelayed(ticker, interval);
        }
    }
}
