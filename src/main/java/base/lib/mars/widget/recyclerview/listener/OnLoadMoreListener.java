/*
 * One callback; the implementer gets the load-more view itself along with the event.
 */
package base.lib.mars.widget.recyclerview.listener;

import android.view.View;

/** Called by IRecyclerView when its list is scrolled to the end and more may be loaded. */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
