/*
 * Runnable that hands a ready-made string payload for an event to the module's container via
 * notifyServiceSubscribeHandler, without any ValueCallback.
 */
package app.module.runtime;

import com.vallavan.lib.leto.api.AbsModule;

public final class NotifyStringRunnable implements Runnable {
    public final AbsModule apiModule;
    public final String eventName;
    public final String payload;

    public NotifyStringRunnable(AbsModule module, String eventName, String payload) {
        this.apiModule = module;
        this.eventName = eventName;
        this.payload = payload;
    }

    public final void run() {
        this.apiModule.mLetoContainer.notifyServiceSubscribeHandler(this.eventName, this.payload, 0);
    }
}
