/*
 * Limits how often an app id may be played per calendar day, keeping a play count and the last
 * accepted time in SpUtil under keys built from the app id.
 */
package app.device;

import java.util.Calendar;
import java.util.Date;

public class PlayFrequencyLimiter {

    private static boolean isSameDay(long time) {
        Date date = new Date(time);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar time2 = Calendar.getInstance();
        time2.setTime(date);
        return now.get(Calendar.YEAR) == (time2.get(Calendar.YEAR))
                && now.get(Calendar.MONTH) == (time2.get(Calendar.MONTH))
                && now.get(Calendar.DAY_OF_MONTH) == (time2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The first call on a new day always passes and restarts the count at 1, even with limit 0. A
     * later call fails when the count has reached limit or fewer than waitSeconds have passed, and
     * a refused call stores nothing. For example, with limit 2 and waitSeconds 60, a call 30 s
     * after the first fails, one 60 s after passes with count 2, and then all fail until the next
     * day.
     */
    public static boolean checkFrequencyLimit(String appId, int limit, int waitSeconds) {
        String countKey = appId + "_count";
        String timeKey = appId + "_time";

        long lastPlayTime;
        int todayPlayCount;
        long currentTime = System.currentTimeMillis();

        todayPlayCount = SpUtil.getInt(countKey, 0);
        lastPlayTime = SpUtil.getLong(timeKey, 0L);
        if (lastPlayTime == 0 || !isSameDay(lastPlayTime)) {
            SpUtil.putInt(countKey, 1);
            SpUtil.putLong(timeKey, currentTime);
            return true;
        }

        if (todayPlayCount >= limit) {
            return false;
        }

        if (currentTime - lastPlayTime < waitSeconds * 1000) {
            return false;
        }

        SpUtil.putInt(countKey, todayPlayCount + 1);
        SpUtil.putLong(timeKey, currentTime);

        return true;
    }
}
