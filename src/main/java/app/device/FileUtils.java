/*
 * Static java.io.File helpers for path strings: adding a separator, creating folders or files with
 * their parents, and deleting a folder tree.
 */
package app.device;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * The path with a trailing separator, so a file name can be appended.
     */
    public static String addSeparator(String path) {
        // A null path throws here. "/a/b" becomes "/a/b/", while "/a/b/" is returned as it is.
        if (path.endsWith(File.separator)) {
            return path;
        }
        return path + File.separator;
    }

    public static String toDirPath(String path) {
        return addSeparator(path);
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True if the folder already exists or was created. False if a plain file sits at the path
        // or mkdirs fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file and its missing parent folders; an existing file is kept.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Fails early when missing parents can't be made. A path with no parent, such as a bare
        // name, skips this check.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            // True for an existing file. Note that an existing folder at the path also counts as
            // present.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    /**
     * Deletes the children before the folder itself, because File.delete fails on a non-empty
     * folder. listFiles returns null for a plain file, which ends the recursion. Each delete's
     * result is ignored, so a partial failure goes unnoticed.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
