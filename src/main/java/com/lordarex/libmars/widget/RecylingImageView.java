package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.image.RecyclingDrawable;

/**
 * ImageView for ImageLoadTask: counts the RecyclingDrawable it shows as displayed, and the one it
 * replaces as no longer displayed, so that an unused bitmap can be recycled.
 */
public class RecylingImageView extends AppCompatImageView {
    public RecylingImageView(Context context) {
        super(context);
    }

    public RecylingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hooks of ImageLoadTask's steps; the counting happens when the drawable is shown. */
    public void onDrawableCreated(String url, RecyclingDrawable drawable) {
    }

    public void onImageDataLoaded(String url, byte[] data) {
    }

    public void onImageLoaded(String url, BitmapDrawable drawable) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previous = getDrawable();
        super.setImageDrawable(drawable);
        if (drawable instanceof RecyclingDrawable) {
            ((RecyclingDrawable) drawable).setDisplayed(true);
        }
        if (previous instanceof RecyclingDrawable && previous != drawable) {
            ((RecyclingDrawable) previous).setDisplayed(false);
        }
    }
}
