/*
 * One callback, given the Drawable once the image has loaded.
 */
package com.pelnefen.game.base.listener;

import android.graphics.drawable.Drawable;

/**
 * Hears that an image loaded by GlideUtil is ready.
 */
public interface IGlideLoadListener {
    void onResourceReady(Drawable drawable);
}
