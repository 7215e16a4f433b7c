package app.module.runtime;

import com.vallavan.lib.leto.interfaces.IApiCallback;

/**
 * Holds a callback id, event name and callback together for one request.
 */
public final class CallbackRequest {
    public String callbackId;
    public String event;
    public IApiCallback callback;
}
