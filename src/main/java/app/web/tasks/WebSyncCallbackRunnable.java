/*
 * Asks the WebHandler's callback for a result to one event and stores that result on the handler
 * with setResult. When sync is true, the dispatch and the store happen while holding the handler's
 * lock, and a waiting thread is notified. Otherwise the result is stored without locking or
 * notifying. A null callback means nothing is dispatched or stored.
 */
package app.web.tasks;

import com.vallavan.lib.leto.web.WebHandler;

public final class WebSyncCallbackRunnable implements Runnable {
    public final WebHandler webHandler;
    public final boolean sync;
    public final String eventName;
    public final String eventData;
    public final String extra;

    public WebSyncCallbackRunnable(WebHandler webHandler, boolean sync, String eventName, String eventData, String extra) {
        this.webHandler = webHandler;
        this.sync = sync;
        this.eventName = eventName;
        this.eventData = eventData;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (WebHandler.getCallback(this.webHandler) != null) {
            String result;
            if (this.sync) {
                // notify requires the monitor to be held, so the store and the wake-up share this
                // block.
                synchronized(WebHandler.getLock(this.webHandler)) {
                    result = WebHandler.getCallback(this.webHandler).dispatchEventForResult(this.eventName, this.eventData, this.extra, this.sync);
                    WebHandler.setResult(this.webHandler, result);
                    // wakes the thread that waits for the result
                    WebHandler.getLock(this.webHandler).notify();
                    return;
                }
            }

            result = WebHandler.getCallback(this.webHandler).dispatchEventForResult(this.eventName, this.eventData, this.extra, this.sync);
            WebHandler.setResult(this.webHandler, result);
        }

    }
}
