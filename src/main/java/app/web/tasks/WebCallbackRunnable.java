/*
 * Forwards one event name, its data and an extra string to the WebHandler's callback through
 * dispatchEvent. The callback is read when the task runs, not when it is built, and a null
 * callback drops the event.
 */
package app.web.tasks;

import com.vallavan.lib.leto.web.WebHandler;

public final class WebCallbackRunnable implements Runnable {
    public final WebHandler webHandler;
    public final String eventName;
    public final String eventData;
    public final String extra;

    public WebCallbackRunnable(WebHandler webHandler, String eventName, String eventData, String extra) {
        this.webHandler = webHandler;
        this.eventName = eventName;
        this.eventData = eventData;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (WebHandler.getCallback(this.webHandler) != null) {
            WebHandler.getCallback(this.webHandler).dispatchEvent(this.eventName, this.eventData, this.extra);
        }

    }
}
