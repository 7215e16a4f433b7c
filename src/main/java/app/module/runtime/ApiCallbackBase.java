/*
 * Abstract IApiCallback that fixes the event name and callback id at construction, leaving
 * onResult to subclasses that decide how a result string is handled.
 */
package app.module.runtime;

import com.vallavan.lib.leto.interfaces.IApiCallback;

public abstract class ApiCallbackBase implements IApiCallback {
    private String event;
    private String callbackId;

    public ApiCallbackBase(String event, String callbackId) {
        this.event = event;
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return this.callbackId;
    }

    public String getEvent() {
        return this.event;
    }
}
