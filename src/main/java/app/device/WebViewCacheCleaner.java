/*
 * Deletes WebView local storage files from the app's databases directory on a background task.
 * clearWebViewDatabases queues that task through TaskRunner. The task finds the directory from the
 * files dir's parent and walks it recursively, deleting only files whose names end in
 * .localstorage or .localstorage-journal. Other files and every directory are left in place.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import app.log.LogHelper;

import java.io.File;

public class WebViewCacheCleaner {

    public static void clearWebViewDatabases() {
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    Context context = AppInfo2.getContext();
                    // The files dir's parent is the app data dir, so "<data>/files" leads to
                    // "<data>/databases/".
                    String path = context.getFilesDir().getParentFile().getPath() + "/databases/";
                    deleteLocalStorage(new File(path));
                } catch (Exception e) {
                    Log.e("gamesdk_clean", "Exception ", e);
                }
            }

            @Override
            public String getName() {
                return "cleanWebViewCache";
            }
        });
    }

    public static void deleteLocalStorage(File directory) {
        deleteRecursively(directory);
    }

    /**
     * A missing path or a plain file is only logged. Any exception while walking, including one
     * from a directory that cannot be listed, is logged and ends only that directory's walk; its
     * parent goes on with its remaining entries. A failed delete is ignored.
     */
    private static void deleteRecursively(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            try {
                File[] files = directory.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        if (file.getName().endsWith(".localstorage")
                                || file.getName().endsWith(".localstorage-journal")) {
                            LogHelper.debug("gamesdk_clean", "localstorage name: " + file.getParent() + " name2: " + file.getName());
                            file.delete();
                        }
                    } else if (file.isDirectory()) {
                        deleteRecursively(file);
                    }
                }
            } catch (Exception e) {
                Log.e("gamesdk_clean", "context", e);
            }
        } else {
            LogHelper.debug("gamesdk_clean", "deleteFileByDirectory directory is null");
        }
    }
}
