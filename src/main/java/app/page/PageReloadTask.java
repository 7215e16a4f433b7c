/*
 * Runnable that, when run, passes the page to Page.p along with the values that Page.v and Page.y
 * return for it.
 */
package app.page;

import com.vallavan.lib.leto.page.Page;

public final class PageReloadTask implements Runnable {
    public final Page page;

    public PageReloadTask(Page page) {
        this.page = page;
    }

    @Override
    public void run() {
        Page.p(page, Page.v(page), Page.y(page));
    }
}
