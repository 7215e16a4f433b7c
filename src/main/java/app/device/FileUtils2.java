/*
 * Static file helpers: a blocking bitmap download through the shared OkHttp client, choice of an
 * app storage directory, and whole-file text read and write. Failures are caught and turned into a
 * null result or a silent no-op instead of being thrown. getExternalDir and the two path helpers
 * built on it share the dirChecked flag, so the create-if-missing check runs once per process.
 */
package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils2{
    /**
     * Set by the first call that finds a non-null external dir. After that, getExternalDir returns
     * the dir without checking that it exists.
     */
    private static volatile boolean dirChecked;

    /**
     * Runs the call on the calling thread, so on Android it cannot be used from the main thread.
     * Returns null on IOException, on a missing body, or when the bytes do not decode to a bitmap.
     */
    public static Bitmap fetchBitmap(String url){
        Request request = (new Request.Builder()).url(url) .build();
        Response response;
        try {
            OkHttpClient client = OkHttpProvider.getInstance().getDefaultClient();
            response = client.newCall(request).execute();
            if (response != null && response.body() != null) {
                return BitmapFactory.decodeStream(response.body().byteStream());
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Prefers the app-specific external files dir when external storage is mounted. If storage is
     * not mounted, the dir is null, or the state check throws, it falls back to the internal files
     * dir. Returns null only for a null context.
     */
    public static File getStorageDir(Context context) {
        if (context == null) {
            return null;
        }
        File externalStorage = context.getExternalFilesDir(null);
        if (externalStorage != null) {
            try {
                if(TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED))
                    return externalStorage;
            } catch (Exception e) {
                Log.e("FileUtils", "context", e);
            }
        }
        return context.getFilesDir();
    }

    public static String getStoragePath() {
        File file = getExternalDir();
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Uses the first entry of the external file dirs list. A null context, a security error or an
     * index error is logged, and the method returns null.
     */
    public static File getExternalDir() {
        File[] dirs = null;
        Context context = AppInfo2.getContext();
        try {
            dirs = ContextCompat.getExternalFilesDirs(context, null);
        } catch (NullPointerException e) {
            Log.e("FileUtils", "context", e);
        } catch (SecurityException e) {
            Log.e("FileUtils", "context", e);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("FileUtils", "context", e);
        }
        if (dirs != null && dirs.length > 0) {
            File dir = dirs[0];
            if(dir != null) {
                if (!dirChecked) {
                    dirChecked = true;
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                return dir;
            }
        }
        return null;
    }

    /**
     * Lines are joined with no separator, so a file holding "a" and "b" on two lines reads as
     * "ab", and an empty file gives "". A missing file returns null without a log; other errors
     * are logged and also return null.
     */
    @Nullable
    public static String readText(String path) {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            StringBuilder buffer = new StringBuilder();
            while (line != null) {
                buffer.append(line);
                line = bufferedReader.readLine();
            }
            return buffer.toString();
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.e("FileUtils", "context", e);
            return null;
        } finally {
            IoUtils.closeQuietly(fileReader);
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * Replaces any existing content. On an IOException the writer is closed and the error is
     * dropped without a log.
     */
    public static void writeText(String path, String text) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(path);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            if(writer != null) {
                try {
                    writer.close();
                } catch (Exception ige) {
                }
            }
        }
    }

    /**
     * Falls back to the context's external files dir when getStoragePath gives null or an empty
     * string. Any exception, such as a missing context, yields null.
     */
    public static String getStoragePathOrNull() {
        String storagePath = FileUtils2.getStoragePath();
        if (!TextUtils.isEmpty(storagePath)) {
            return storagePath;
        }
        try {
            Context context = AppInfo2.getContext();
            File dir = context.getExternalFilesDir(null);
            return dir != null ? dir.getAbsolutePath() : null;
        } catch (Exception ex) {
            return null;
        }
    }
 }
