/*
 * A StatEvent subclass whose protected constructor passes a null event name.
 */
package app.stat.event;

import android.content.Context;

public class GameStatPrefetch extends StatEvent {

    protected GameStatPrefetch() {
        super(null);
    }

    public static void warmUp(Context context) {
    }
}
