/*
 * Forwards a swipe-to-refresh gesture to the page. Each refresh is logged and then handed to
 * Page.i, with the event name onPullDownRefresh and an empty JSON object as arguments.
 */
package app.page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.lib.leto.page.Page;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Page page;

    public PageRefreshListener(Page page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        LetoTrace.d("Page", "start onPullDownRefresh");
        Page.i(page, "onPullDownRefresh", "{}");
    }
}
