/*
 * Draws the drawable into a fixed 120 by 120 pixel bitmap and returns it as JPEG bytes at quality
 * 85.
 */
package app.core.common.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/** Turns a drawable into the small JPEG thumbnail that a WeChat share carries. */
public class ThumbnailEncoder {
    private static final int SIZE = 120;

    public static byte[] encode(Drawable drawable) {
        // RGB_565 has no alpha, so transparent areas of the drawable come out black.
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to the square, so its aspect ratio is not kept, and its bounds
        // stay changed after this call.
        drawable.setBounds(0, 0, SIZE, SIZE);
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
