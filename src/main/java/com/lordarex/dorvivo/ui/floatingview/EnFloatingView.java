/*
 * A floating magnet view that inflates a layout resource into itself, using layout_floating_view
 * when no layout is given.
 */
package com.lordarex.dorvivo.ui.floatingview;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.lordarex.dorvivo.R;

public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.layout_floating_view);
    }

    public EnFloatingView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        FrameLayout.inflate(context, layoutId, this);
    }


}
