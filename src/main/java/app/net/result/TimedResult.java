/*
 * Base result holding a millisecond timestamp, taken from System.currentTimeMillis unless it is
 * given at construction or set later.
 */
package app.net.result;

/**
 * 带此结果时间的结果类型。不论成功与否，都会记录从服务器获取到结果的时间。
 */
public class TimedResult {
    private long time;

    public TimedResult () {
        time = System.currentTimeMillis();
    }

    public long getTime () {
        return time;
    }

    public void setTime (long time) {
        this.time = time;
    }

    public TimedResult (long time) {
        this.time = time;
    }
}
