/*
 * Wraps the system clock and Date so callers share one time source.
 */
package app.core.account;

import java.util.Date;

public class TimeUtils {

    /** The current time in ms, the unit of every stored stamp. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }
}
