/*
 * Static entry points that hand image loads to the key-value store from AppInfo2.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.device.AppInfo2;

/**
 * Static image loading for the SDK's views, through the loader that the host set on the SDK.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        // The three-argument form passes 0 as the placeholder.
        load(context, url, imageView, 0);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // The store decides how the url is fetched and shown.
        AppInfo2.getKeyValueStore().loadImage(context, url, imageView, placeholder);
    }
}
