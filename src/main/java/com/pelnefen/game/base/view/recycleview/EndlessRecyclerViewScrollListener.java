/*
 * Calls onLoadMore with an increasing page number whenever scrolling brings the last visible item
 * within three positions of the end.
 */
package com.pelnefen.game.base.view.recycleview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page when the list is scrolled near its last item. */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 3;
    private final LinearLayoutManager layoutManager;
    private int page = 1;
    private int lastCount;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // A new request is made only when the item count has grown since the last one, which stops
        // repeat calls while a page loads. With 20 items, reaching position 17 asks once for page
        // 2, and nothing more happens until the list holds more than 20.
        if (total > lastCount && layoutManager.findLastVisibleItemPosition() + THRESHOLD >= total) {
            lastCount = total;
            page++;
            onLoadMore(page, total, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
