/*
 * Sends Logger calls to OpLog and chooses, per message, whether it goes to the console, a file,
 * both or neither. resolveFlags builds a bit mask, 2 for console and 4 for file, and emit turns
 * that mask into OpLog's two booleans. install must be called for this class to replace the
 * default Logger instance.
 */
package app.log;

import android.util.Log;

import app.device.UrlUtil;

import com.cmcm.cmgame.common.log.OpLog;

public class DefaultLogger extends Logger {

    /**
     * Created when the class loads; its constructor reads the settings file and sets
     * OpLog.sdCardMounted, which resolveFlags reads later.
     */
    private static OpLog.LogFilter settings = new LogSettings();

    public static void install() {
        setInstance(new DefaultLogger());
    }

    @Override
    public void debug(String tag, String msg) {
        log(OpLog.LogFilter.Level.DEBUG, tag, msg);
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable e) {
        error(tag, msg + "\n" + Log.getStackTraceString(e));
    }

    @Override
    public void info(String tag, String msg) {
        log(OpLog.LogFilter.Level.INFO, tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        log(OpLog.LogFilter.Level.ERROR, tag, msg);
    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable e) {
        info(tag, msg + "\n" + Log.getStackTraceString(e));
    }

    @Override
    public void warn(String tag, String msg) {
        log(OpLog.LogFilter.Level.WARN, tag, msg);
    }

    // 标志位：2 输出到控制台，4 输出到文件
    public int resolveFlags(OpLog.LogFilter.Level level, String tag) {
        int flags = 0;
        if (isWriteLogEnabled()) {
            // Both outputs, with the per-level settings skipped.
            flags = 6;
        } else if (OpLog.sdCardMounted) {
            if (DefaultLogger.settings.isFileEnabled(level, tag)) {
                flags = 4;
            }
            // LogSettings passes every console check, so a mounted card gives at least 2. Example:
            // an INFO message whose level and tag are in neither file set gets 2, console only.
            if (DefaultLogger.settings.isConsoleEnabled(level, tag)) {
                flags = flags | 2;
            }
        }
        return flags;
    }

    public void log(OpLog.LogFilter.Level level, String tag, String msg) {
        int flags = resolveFlags(level, tag);
        emit(level, tag, msg, flags);
    }

    public void emit(OpLog.LogFilter.Level level, String tag, String msg, int flags) {
        // A mask of 0 writes nothing.
        if ((flags & 6) == 6) {
            OpLog.log(level, tag, msg, true, true);
        } else if ((flags & 2) == 2) {
            OpLog.log(level, tag, msg, true, false);
        } else if ((flags & 4) == 4) {
            OpLog.log(level, tag, msg, false, true);
        }
    }

    public boolean isWriteLogEnabled() {
        return UrlUtil.isWriteLogEnabled();
    }

}
