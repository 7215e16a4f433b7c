/*
 * Runnable that sends a JSONObject payload for an event through the module's container when run,
 * turning the object into a string at that moment.
 */
package app.module.runtime;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

public final class NotifyJsonRunnable implements Runnable {
    public final AbsModule apiModule;
    public final String eventName;
    public final JSONObject payload;

    public NotifyJsonRunnable(AbsModule module, String eventName, JSONObject payload) {
        this.apiModule = module;
        this.eventName = eventName;
        this.payload = payload;
    }

    public final void run() {
        // toString happens at run time, so edits to the JSONObject after construction show up in
        // the sent text; a null payload throws here.
        this.apiModule.mLetoContainer.notifyServiceSubscribeHandler(this.eventName, this.payload.toString(), 0);
    }
}
