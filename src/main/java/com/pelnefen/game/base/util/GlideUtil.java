package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Image loads of the SDK through Glide.
 */
public final class GlideUtil {
    private GlideUtil() {
    }

    public static void loadCircle(Context context, String url, ImageView view) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(view);
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
