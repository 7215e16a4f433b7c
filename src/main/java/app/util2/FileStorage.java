/*
 * Reads and writes UTF-8 text files by name under the app's private files folder, maps files to
 * shareable content URIs, and copies folder trees. The text methods use java.nio.file, which needs
 * Android 8.0 (API 26) or later.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files in the app's private files folder. */
public class FileStorage {

    /** The file's text, or null when it doesn't exist. */
    public static String readFile(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) return null;
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeFile(Context context, String name, String text) throws IOException {
        // Creates the file or replaces all of its contents; the parent folder must already exist.
        Files.write(new File(context.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A content URI that other apps may read (the app's file provider), for files such as a downloaded APK. */
    public static Uri getUriForFile(Context context, File file) {
        try {
            // The authority must match the provider declared in the manifest. A file outside the
            // provider's configured paths throws IllegalArgumentException, which is returned as
            // null.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Copies the folder's files and sub-folders into dest, which is made when missing. */
    public static void copyDirectory(File source, File dest) throws IOException {
        File[] children = source.listFiles();
        // listFiles gives null when source is not a readable folder, and dest is then not created.
        if (children == null) return;
        dest.mkdirs();
        for (File child : children) {
            File target = new File(dest, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target);
            } else {
                // Files already in dest are overwritten, and files found only in dest are left in
                // place.
                Files.copy(child.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
