/*
 * The two byte counts are fixed when the bean is built, and the percentage is worked out from them
 * each time it is asked for.
 */
package com.pelnefen.game.base.bean;

/** An upload's progress: bytes written of the expected total, and the percent done. */
public class ProgressBean {
    private final long totalBytesWritten;
    private final long totalBytesExpectedToWrite;

    public ProgressBean(long totalBytesWritten, long totalBytesExpectedToWrite) {
        this.totalBytesWritten = totalBytesWritten;
        this.totalBytesExpectedToWrite = totalBytesExpectedToWrite;
    }

    /**
     * Integer percent, rounded down: 512 of 2048 gives 25, and 1 of 3 gives 33. When the total is
     * 0 or negative the result is 0, which avoids dividing by zero. The value is not clamped, so a
     * count written past the total goes above 100.
     */
    public long getProgress() {
        return totalBytesExpectedToWrite > 0 ? totalBytesWritten * 100 / totalBytesExpectedToWrite : 0;
    }

    public long getTotalBytesWritten() {
        return totalBytesWritten;
    }

    public long getTotalBytesExpectedToWrite() {
        return totalBytesExpectedToWrite;
    }
}
