package app.page;

import app.module.runtime.ApiCallbackBase;

import com.vallavan.lib.leto.page.Page;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Returns the result of an API call to the page, and to its JavaScript unless silent.
 */
public final class PageApiCallback extends ApiCallbackBase {
    public final Page page;
    // when set, the result is not passed back to the page's JavaScript
    public final boolean isSilent;

    public PageApiCallback(Page page, String event, String callbackId, boolean sync) {
        super(event, callbackId);
        this.page = page;
        // Set from the sync constructor argument: sync calls do not get a JavaScript callback.
        isSilent = sync;
    }

    /**
     * Call the callback function with result in json string.
     */
    @Override
    public void onResult(String result) {
        LetoTrace.d("Page", String.format("api callback, event=%s, result=%s, callbackId=%s", this.getEvent(), result, this.getCallbackId()));
        // The page always receives the result, silent or not.
        Page.f(page, result);
        if (!isSilent) {
            String js = Page.n(this.getCallbackId(), result);
            LetoTrace.d("Page", String.format("[invokeCallback]%s", js));
            // Asserts a non-null web view; no null check happens here.
            Page.e(page).evaluateJavascript(js, null);
        }
    }
}
