/*
 * ViewFlipper that shows tip views one at a time. setViews replaces its children with a given
 * list.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows a list of tip views one at a time, flipping to the next every few seconds. */
public class TipsViewSwitcher extends ViewFlipper {
    public TipsViewSwitcher(Context context) {
        super(context);
    }

    public TipsViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips is set only when inflated from XML; the code-only constructor
        // keeps ViewFlipper's default.
        setFlipInterval(3000);
    }

    public void setViews(List<View> views) {
        // Replaces rather than appends; flipping itself still needs startFlipping or the autoStart
        // attribute.
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }
}
