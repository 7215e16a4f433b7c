/*
 * Puts the horizontal gap to the right of every item but the last and the vertical gap below it,
 * so the same class serves a horizontal or a vertical list when the other value is 0.
 */
package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a list: horizontal after every item but the last, vertical likewise.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last item is judged against the state's item count; with 5 items, position 4 gets no
        // offsets.
        boolean last = position == count - 1;
        outRect.right = last ? 0 : horizontal;
        outRect.bottom = last ? 0 : vertical;
    }
}
