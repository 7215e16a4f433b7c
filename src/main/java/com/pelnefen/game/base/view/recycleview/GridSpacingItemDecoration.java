/*
 * Gives each grid item offsets computed from its column, so the gaps between columns are even and
 * every column ends up the same width.
 */
package com.pelnefen.game.base.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: horizontal spacing between columns, vertical spacing
 * between rows, and around the grid's edge too when includeEdge is set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, a column gets spacing − column·spacing/span on the left and
            // (column+1)·spacing/span on the right, so neighbouring parts add up to one spacing.
            // Span 3 and spacing 30 give column 0 left 30 and right 10, and column 1 left 20 and
            // right 20, so the gap between them is 10 + 20 = 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges, the outer sides get nothing: span 3 and spacing 30 give left 0, 10,
            // 20 and right 20, 10, 0, so each column loses 20. Only rows after the first get top
            // spacing, and no bottom offset is set.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
    }
}
