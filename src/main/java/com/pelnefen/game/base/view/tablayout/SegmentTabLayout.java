/*
 * Adds nothing to CommonTabLayout beyond its constructor, so selection works the same way.
 */
package com.pelnefen.game.base.view.tablayout;

import android.content.Context;

/**
 * Text tabs joined as one segmented control.
 */
public class SegmentTabLayout extends CommonTabLayout {

    public SegmentTabLayout(Context context) {
        super(context);
    }
}
