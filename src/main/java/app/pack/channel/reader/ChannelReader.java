/*
 * Opens the installed APK at sourceDir as a zip and returns its trimmed comment. A missing path, a
 * path that is not a file, or any read error gives null.
 */
package app.pack.channel.reader;

import android.content.Context;

import java.io.File;
import java.util.zip.ZipFile;

/** Reads the distribution channel written into the installed APK's zip comment. */
public class ChannelReader {

    /** The comment of the app's own APK, or null when it has none or can't be read. */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        // try-with-resources closes the zip on both the return path and the exception path.
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
