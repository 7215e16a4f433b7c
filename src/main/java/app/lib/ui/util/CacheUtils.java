/*
 * Measures and empties the app's internal and external cache folders. getCacheSize walks both
 * trees and adds up the file lengths, and formatSize turns that total into text. clearCache
 * deletes the folders' contents on a new thread, then calls back through a main-looper Handler.
 * The two cache folders themselves are kept; only what is inside them is removed.
 */
package app.lib.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.SizeFormatter;

import java.io.File;

/**
 * The app's cache: what its internal and external cache folders hold.
 */
public class CacheUtils {

  public interface ClearCallback {
    void clear();
  }

  public static long getCacheSize(Context context) {
    return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
  }

  public static String formatSize(long size) {
    return SizeFormatter.formatSize(size);
  }

  /**
   * Empties the cache folders off the main thread, then calls back on the main thread.
   */
  public static void clearCache(final Context context, final ClearCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        empty(context.getCacheDir());
        empty(context.getExternalCacheDir());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            callback.clear();
          }
        });
      }
    }).start();
  }

  /**
   * Recursive. A null file counts 0, and anything listFiles can't list, such as a plain file,
   * counts its own length. A folder counts the sum of its children, so a folder with files of 10
   * and 20 bytes gives 30.
   */
  private static long sizeOf(File file) {
    if (file == null) {
      return 0;
    }
    File[] children = file.listFiles();
    if (children == null) {
      return file.length();
    }
    long size = 0;
    for (File child : children) {
      size += sizeOf(child);
    }
    return size;
  }

  private static void empty(File dir) {
    // A null folder or a plain file has nothing to empty, so the recursion stops there.
    File[] children = dir == null ? null : dir.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      // Children are emptied first because File.delete does not remove a folder that still has
      // contents.
      empty(child);
      child.delete();
    }
  }
}
