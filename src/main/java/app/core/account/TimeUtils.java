package app.core.account;

public class TimeUtils {

    /** The current time in ms, the unit of every stored stamp. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
