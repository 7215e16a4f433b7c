package app.log;

/**
 * 日志对象<br>
 * 在呈现侧需要使用日志对象时，统一使用getInstance方法获取日志对象<br>
 * 单例模式
 *
 */
public class Logger {

    /**
     * 日志单例
     */
    private static Logger sInstance = new Logger();


    /**
     * Never returns null: the field starts with a no-op base Logger, so callers may log before any
     * logger is installed.
     */
    public static Logger getInstance() {
        return sInstance;
    }

    /**
     * A null argument is ignored, so the current logger is never cleared.
     */
    public static void setInstance(Logger logger) {
        if (logger != null) {
            sInstance = logger;
        }
    }

    /**
     * 用于打印调试信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public void debug(String tag, String msg) {
    }

    /**
     * 打印错误堆栈
     *
     * @param tag TAG标志
     * @param msg 内容
     * @param e   异常
     */
    public void errorWithThrowable(String tag, String msg, Throwable e) {
    }

    /**
     * 打印info信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public void info(String tag, String msg) {
    }

    /**
     * 用于打印错误信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public void error(String tag, String msg) {
    }

    /**
     * 打印info时同时打印出throwable调用栈信息
     *
     * @param tag TAG标志
     * @param msg 内容
     * @param e   异常
     */
    public void infoWithThrowable(String tag, String msg, Throwable e) {
    }

    /**
     * 用于打印告警信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public void warn(String tag, String msg) {
    }
}
