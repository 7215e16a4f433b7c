/*
 * Bitmap helpers that decode an image file, or render any drawable into a bitmap, reusing a
 * BitmapDrawable's own bitmap when it has one.
 */
package support.graphics.bitmap.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class BitmapUtils {

    /**
     * The image file decoded at full size, or null when it can't be read.
     */
    public static Bitmap decodeFile(File file) {
        // The file must not be null; BitmapFactory returns null for a missing, unreadable or
        // non-image file.
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * The drawable drawn into a bitmap of its own size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap, not a copy, so changing or recycling the result
        // affects the drawable as well.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, as a plain color drawable does; -1 becomes
        // 1, so the result is 1x1. A null drawable fails here.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the caller's drawable bounds as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
