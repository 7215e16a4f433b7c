/*
 * Adds nothing to AppCompatImageView: both constructors pass straight through to it, so it behaves
 * like any image view.
 */
package com.lordarex.libsupport.bannerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of a banner page. */
public class MTImageView extends AppCompatImageView {
    public MTImageView(Context context) {
        super(context);
    }

    public MTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
