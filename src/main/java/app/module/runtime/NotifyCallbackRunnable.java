/*
 * Runnable that defers one notification to the module's container: it captures the module, event
 * name, string payload and a ValueCallback, and on run passes them with a fixed 0 to
 * notifyServiceSubscribeHandler.
 */
package app.module.runtime;

import android.webkit.ValueCallback;

import com.vallavan.lib.leto.api.AbsModule;

public final class NotifyCallbackRunnable implements Runnable {
    public final AbsModule apiModule;
    public final String eventName;
    public final String payload;
    public final ValueCallback valueCallback;

    public NotifyCallbackRunnable(AbsModule module, String eventName, String payload, ValueCallback valueCallback) {
        this.apiModule = module;
        this.eventName = eventName;
        this.payload = payload;
        this.valueCallback = valueCallback;
    }

    public final void run() {
        // mLetoContainer is read when run executes, not at construction, so the container current
        // at that moment receives the event.
        this.apiModule.mLetoContainer.notifyServiceSubscribeHandler(this.eventName, this.payload, 0, this.valueCallback);
    }
}
