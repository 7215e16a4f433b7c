/*
 * Builds fixtures for the mini-game container. zip writes a package holding the given game.json, a
 * service page and a start page. launch builds the LetoActivity intent with an app id, the fixed
 * user id u1 and an app path.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Test helper: a small mini-game package and the container started on it. */
public final class GamePackages {
    private GamePackages() {
    }

    /**
     * Creates the parent folders first, overwrites any existing file and returns the same File, so
     * callers can pass it straight to unzip.
     */
    public static File zip(File zip, String gameJson) throws IOException {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Every entry sits at the root of the zip, so after unzipping, game.json lies directly
            // in the target folder.
            String[][] files = {{"game.json", gameJson}, {"service.html", "<script>var s=1;</script>"},
                    {"__start__.html", "<html><body>game</body></html>"}};
            for (String[] f : files) {
                out.putNextEntry(new ZipEntry(f[0]));
                out.write(f[1].getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        return zip;
    }

    public static Intent launch(Context context, String appId, String appPath) {
        return new Intent(context, LetoActivity.class).putExtra(LetoActivity.EXTRA_APP_ID, appId)
                .putExtra(LetoActivity.EXTRA_USER_ID, "u1").putExtra(LetoActivity.EXTRA_APP_PATH, appPath);
    }
}
