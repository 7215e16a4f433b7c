/*
 * Runnable that resumes timers on the object Page.e returns for the page, and skips the call when
 * that object is null.
 */
package app.page;

import com.vallavan.lib.leto.page.Page;

public final class PageResumeTimersTask implements Runnable {
    public final Page page;

    public PageResumeTimersTask(Page page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (Page.e(page) != null) {
            Page.e(page).resumeTimers();
        }
    }
}
