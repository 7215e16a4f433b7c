/*
 * Builds the save paths under the app's private files directory. Only strings are made; neither
 * method creates the directory.
 */
package com.pelnefen.game.base.config;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded game packages are saved: files/leto_download/<name>.
 */
public final class FileConfig {
    private FileConfig() {
    }

    public static String getDefaultSaveRootPath(Context context) {
        return new File(context.getFilesDir(), "leto_download").getAbsolutePath();
    }

    /**
     * With a name of "game.zip" the result is <filesDir>/leto_download/game.zip. The root is built
     * fresh on each call from the context.
     */
    public static String getDefaultSaveFilePath(Context context, String name) {
        return new File(getDefaultSaveRootPath(context), name).getAbsolutePath();
    }
}
