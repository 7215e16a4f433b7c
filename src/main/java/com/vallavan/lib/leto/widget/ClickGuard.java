package com.vallavan.lib.leto.widget;

import android.os.SystemClock;
import android.view.View;

/** Debounced clicks: a click within half a second of the last handled one is dropped. */
public final class ClickGuard {
    private static final long INTERVAL = 500;

    private ClickGuard() {
    }

    public abstract static class GuardedOnClickListener implements View.OnClickListener {
        private long last;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            if (last != 0 && now - last < INTERVAL) {
                return;
            }
            last = now;
            onClicked();
        }

        public abstract boolean onClicked();
    }
}
