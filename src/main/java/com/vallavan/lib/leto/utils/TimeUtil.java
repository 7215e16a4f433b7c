package com.vallavan.lib.leto.utils;

/**
 * Time helpers of the SDK.
 */
public final class TimeUtil {
    private static final long THIRTY_DAYS = 30L * 24 * 60 * 60 * 1000;

    private TimeUtil() {
    }

    /** Whether the two times (ms) lie less than 30 days apart. */
    public static boolean isThirtyBetween(long from, long to) {
        return Math.abs(to - from) < THIRTY_DAYS;
    }
}
