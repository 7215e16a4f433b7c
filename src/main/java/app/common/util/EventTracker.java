package app.common.util;

/**
 * Text of a span of time for a task row, e.g. 3725 seconds gives "1小时2分".
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分";
        }
        return minutes > 0 ? minutes + "分" : seconds + "秒";
    }
}
