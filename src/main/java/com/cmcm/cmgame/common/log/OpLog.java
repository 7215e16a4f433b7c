/*
 * Writes each log line to the console at the matching android.util.Log level. When both the file
 * flag and sdCardMounted are set, it also appends the line to a text file on external storage. The
 * caller chooses console and file on every call; LogFilter is the shape for a policy that answers
 * both per level and tag.
 */
package com.cmcm.cmgame.common.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK log output: to the console through android.util.Log and, when the storage is mounted, to
 * cmgamesdk/log.txt on it.
 */
public class OpLog {

    /**
     * Volatile, so a value set on one thread is seen by log calls on any other thread.
     */
    public static volatile boolean sdCardMounted;

    public static volatile boolean localSettingEnabled = true;

    public static void log(LogFilter.Level level, String tag, String msg, boolean console, boolean file) {
        if (console) {
            switch (level) {
                case ERROR:
                    Log.e(tag, msg);
                    break;
                case WARN:
                    Log.w(tag, msg);
                    break;
                case DEBUG:
                    Log.d(tag, msg);
                    break;
                // CORE and INFO both fall through to here and print at info level.
                default:
                    Log.i(tag, msg);
                    break;
            }
        }
        if (file && sdCardMounted) {
            writeFile(level, tag, msg);
        }
    }

    /**
     * Synchronized so that lines from concurrent callers do not interleave in the file.
     */
    private static synchronized void writeFile(LogFilter.Level level, String tag, String msg) {
        File dir = new File(Environment.getExternalStorageDirectory(), "cmgamesdk");
        // If the folder is missing and cannot be made, the line is dropped silently.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Opened in append mode and closed after each line, so lines from earlier runs are kept.
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true)) {
            // Each line is the time stamp, then for example "ERROR/net: timeout"; a failed write
            // is reported to the console and the line is lost.
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (Exception e) {
            Log.e("OpLog", "write log file", e);
        }
    }

    public interface LogFilter {

        boolean isConsoleEnabled(Level level, String tag);

        boolean isFileEnabled(Level level, String tag);

        enum Level {
            DEBUG, INFO, WARN, ERROR, CORE
        }
    }
}
