/*
 * Decodes a bitmap from the given string with a new BitmapDecoder on each call and keeps the most
 * recent decoder in a static field.
 */
package app.image2;

import android.graphics.Bitmap;

import lib.bitmap.BitmapDecoder;

public class BitmapLoader {

    public static final int MAX_SIZE = 1024;
    public static BitmapDecoder loader;

    public static Bitmap loadBitmap(String iconUrl)
    {
        loader = new BitmapDecoder();
        Bitmap b = loader.decode(iconUrl);
        return b;
    }
}
