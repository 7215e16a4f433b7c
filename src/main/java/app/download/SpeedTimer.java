/*
 * Accumulates wall-clock milliseconds spent between paired start and stop calls, separately for
 * reads and writes. Each stop adds the time since its matching start, so the calls must alternate
 * start then stop.
 */
package app.download;

public class SpeedTimer {

    private long readStart = 0;
    private long readTime = 0;

    private long writeTime = 0;
    private long writeStart = 0;

    public long getReadTime() {
        return readTime;
    }

    public void startRead() {
        readStart = System.currentTimeMillis();
    }

    public void stopRead() {
        readTime += System.currentTimeMillis() - readStart;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void startWrite() {
        writeStart = System.currentTimeMillis();
    }

    public void stopWrite() {
        writeTime += System.currentTimeMillis() - writeStart;
    }

    @Override
    public String toString() {
        return "R:" + readTime + ", " + "W:" + writeTime;
    }
}
