package app.module.runtime;

import com.vallavan.lib.leto.interfaces.IApiCallback;

/**
 * Holds a callback id, event name, params and callback together for one request.
 */
public final class CallbackRequest {
    public String callbackId;
    public String event;
    public String params;
    public IApiCallback callback;
}
