/*
 * Stores and reads small text files (JSON, numbers, plain strings) under a "temp" folder inside
 * the app's private files directory, either in that root, in a per-user subfolder named by the
 * logged-in user ID, or in a game_info subfolder. The directory getters create missing folders on
 * each call, and most save and load methods build their File from one of them before handing the
 * I/O to FileUtil. loadUserInfo reads the DEFAULT_USER_INFO file from the root and parses it with
 * Gson into a LoginResultBean, returning null when the text is empty or malformed.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import app.game.core.login.model.LoginResultTypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;

import java.io.File;
import java.lang.reflect.Type;

@Keep
public class LetoFileUtil {

    public static final String CACHE_ROOT = "temp";

    public static final String CACHE_GAME_INFO = "game_info";

    public static final String DEFAULT_USER_INFO = "DEFAULT_USER_INFO";


    /**
     * 获取缓存根目录
     */
    public static File getLetoCacheDir(Context context) {
        // mkdir creates only this last level, which works because getFilesDir already exists; its
        // result is ignored and the File is returned even if creation failed.
        File file = new File(context.getFilesDir(), CACHE_ROOT);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * 获取指定用户的缓存目录
     */
    public static File getUserCacheDir(Context context, String userId) {
        File cacheDir = getLetoCacheDir(context);
        // The user ID becomes the folder name, so user "123" maps to files/temp/123; if a plain
        // file already has that name, mkdirs fails and that path is returned anyway.
        File file = new File(cacheDir, userId);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取当前登录用户的缓存目录
     */
    public static File getCurrentUserCacheDir(Context context) {
        // Each user ID from LoginManager gets its own folder, so data saved for one user is not
        // read back for another.
        return getUserCacheDir(context, LoginManager.getUserId(context));
    }

    /**
     * 获取游戏信息目录
     */
    public static File getGameInfoCacheDir(Context context) {
        File cacheDir = getLetoCacheDir(context);
        File file = new File(cacheDir, CACHE_GAME_INFO);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 保存Json数据
     */
    public static void saveJson(Context context, String json, String fileName) {
        File file = new File(getLetoCacheDir(context), fileName);
        // Argument order here is json then fileName, the reverse of saveJsonForCurrentUser.
        FileUtil.write(file, json, "utf-8");
    }

    // 注意：此方法第一个字符串参数为文件名，第二个为内容
    public static void saveJsonForCurrentUser(Context context, String fileName, String json) {
        File file = new File(getCurrentUserCacheDir(context), fileName);
        // The write result is used only to log a failure; callers are not told.
        boolean isOk = FileUtil.write(file, json, "utf-8", false);
        if (!isOk) {
            Log.d("Page", "save json fail for current user. ----fileName = " + fileName);
        }
    }

    /**
     * 保存Json数据
     */
    public static void saveJson(String json, File file) {
        // The caller picks the full path, and the cache root is not created here.
        FileUtil.write(file, json, "utf-8");
    }

    public static void saveInt(Context context, int i, String fileName) {
        File file = new File(getLetoCacheDir(context),fileName);
        // The number is stored as decimal text, so 42 is written as "42".
        FileUtil.write(file, String.valueOf(i), "utf-8");
    }

    public static void saveIntForCurrentUser(Context context, int i, String fileName) {
        File file = new File(getCurrentUserCacheDir(context), fileName);
        FileUtil.write(file, String.valueOf(i), "utf-8");
    }

    public static void saveLongForCurrentUser(Context context, long i, String fileName) {
        File file = new File(getCurrentUserCacheDir(context), fileName);
        FileUtil.write(file, String.valueOf(i), "utf-8");
    }

    public static void saveString(Context context, String i, String fileName) {
        File file = new File(getLetoCacheDir(context),fileName);
        FileUtil.write(file, i, "utf-8");
    }

    /**
     * 读取Json string
     */
    public static String loadStringFromFile(Context context, String fileName) {
        File file = new File(getLetoCacheDir(context), fileName);
        return FileUtil.readContent(file);
    }

    public static void deleteFile(Context context, String fileName) {
        // The path is built without getLetoCacheDir, so deleting never creates the root folder; a
        // missing file is a no-op and the delete result is ignored.
        File file = new File(new File(context.getFilesDir(), CACHE_ROOT), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 读取Json string
     */
    public static String loadStringFromFile(Context context, File file) {
        // 确保缓存根目录存在
        getLetoCacheDir(context);
        return FileUtil.readContent(file);
    }

    public static String loadStringForCurrentUser(Context context, String fileName) {
        File cacheDir = getCurrentUserCacheDir(context);
        File file = new File(cacheDir, fileName);
        return FileUtil.readContent(file);
    }

    public static LoginResultBean loadUserInfo(Context context) {
        LoginResultBean res = null;
        // User info lives in the shared root, not in a per-user folder.
        String json = loadStringFromFile(context, DEFAULT_USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            // Only JSON syntax errors are caught; they are printed and null is returned.
            try {
                res = invokeGsonLogin(json);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    private static LoginResultBean invokeGsonLogin(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        // The TypeToken subclass supplies the full Type so Gson can build a LoginResultBean.
        Type type = new LoginResultTypeToken().getType();
        LoginResultBean result = gson.fromJson(data, type);
        return result;
    }
}
