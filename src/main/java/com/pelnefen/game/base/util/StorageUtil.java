/*
 * Builds the folder layout under the app's private files folder where games are unpacked, kept and
 * stored, and deletes parts of it. Every path hangs off getLetoRoot, so renaming that folder moves
 * all game folders at once. The per-game source, temp and store folders all sit inside
 * getMiniAppDir. Only File objects are built here and no folder is created on disk, so callers
 * must create the folders they write into.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the mini games: files/leto/apps/<appId>/source (unpacked package), .../temp, .../store
 * and files/leto/data/<appId>/<userId> (game storage).
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static File getLetoRoot(Context context) {
        return new File(context.getFilesDir(), "leto");
    }

    /** Whether the games' framework is unpacked (files/leto/framework). */
    public static boolean isFrameworkExists(Context context) {
        return new File(getLetoRoot(context), "framework").isDirectory();
    }

    public static File getMiniAppDir(Context context, String appId) {
        return new File(new File(getLetoRoot(context), "apps"), appId);
    }

    public static File getMiniAppSourceDir(Context context, String appId) {
        return new File(getMiniAppDir(context, appId), "source");
    }

    public static File getMiniAppTempDir(Context context, String appId) {
        return new File(getMiniAppDir(context, appId), "temp");
    }

    public static File getMiniAppStoreDir(Context context, String appId) {
        return new File(getMiniAppDir(context, appId), "store");
    }

    /** A new game file name in the game's temp folder ("wdfile://tmp_..."), with the given extension. */
    public static String generateTmpUrlWithExt(String ext) {
        // The UUID's dashes are dropped, so the name is tmp_ plus 32 hex digits. A null ext adds
        // no suffix, and any other ext is appended exactly as given, so callers supply their own
        // dot.
        return "wdfile://tmp_" + java.util.UUID.randomUUID().toString().replace("-", "") + (ext == null ? "" : ext);
    }

    public static File getGameDataFile(Context context, String appId, String userId) {
        // A user's folder sits under its app's folder in data, outside apps, so clearCache leaves
        // game storage in place.
        return new File(new File(new File(getLetoRoot(context), "data"), appId), userId);
    }

    /** Deletes the games' downloaded and unpacked files (the "my coins" screen's clear cache). */
    public static void clearCache(Context context) {
        FileUtil.rmdir(new File(getLetoRoot(context), "apps"), true);
    }

    /** Deletes a game's temp files when the game closes. */
    public static void clearMiniAppTempDir(Context context, String appId) {
        FileUtil.rmdir(getMiniAppTempDir(context, appId), true);
    }
}
