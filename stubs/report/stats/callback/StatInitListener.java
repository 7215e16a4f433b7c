/*
 * Stand-in for the stats-reporting SDK's init listener (not served by any registry): the callback
 * object handed to StatSender.init. Called members only.
 */
package report.stats.callback;

import android.app.Application;

public class StatInitListener {

    private final Application application;

    public StatInitListener(Application application) {
        this.application = application;
    }
}
