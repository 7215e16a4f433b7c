/*
 * A RecyclerView with nothing of its own beyond the two-argument constructor, so it is built from
 * layout XML or with an attribute set.
 */
package com.pelnefen.game.base.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView that the game center's sections scroll their games in.
 */
public class ScrollRecyclerView extends RecyclerView {
    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
