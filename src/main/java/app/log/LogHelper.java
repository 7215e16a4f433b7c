package app.log;

/**
 * 日志帮助类，提供便于使用的日志调用
 *
 */
public class LogHelper {

    /**
     * 用于打印调试信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public static void debug(String tag, String msg) {
        // Every helper forwards to whatever logger is current at call time, so installing a logger
        // later still takes effect.
        Logger.getInstance().debug(tag, msg);
    }

    /**
     * 打印错误堆栈
     *
     * @param tag TAG标志
     * @param msg 内容
     * @param e   异常
     */
    public static void errorWithThrowable(String tag, String msg, Throwable e) {
        // Passes the throwable unchanged; formatting is up to the installed logger.
        Logger.getInstance().errorWithThrowable(tag, msg, e);
    }

    /**
     * 打印info信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public static void info(String tag, String msg) {
        Logger.getInstance().info(tag, msg);
    }

    /**
     * 用于打印错误信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public static void error(String tag, String msg) {
        // With the default Logger installed, these calls produce no output.
        Logger.getInstance().error(tag, msg);
    }

    /**
     * 打印info时同时打印出throwable调用栈信息
     *
     * @param tag TAG标志
     * @param msg 内容
     * @param e   异常
     */
    public static void infoWithThrowable(String tag, String msg, Throwable e) {
        Logger.getInstance().infoWithThrowable(tag, msg, e);
    }

    /**
     * 用于打印告警信息
     *
     * @param tag TAG标志
     * @param msg 内容
     */
    public static void warn(String tag, String msg) {
        Logger.getInstance().warn(tag, msg);
    }
}
