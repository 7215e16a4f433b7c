/*
 * Couples an ApiContainer with the event name and callback id stored by ApiCallbackBase, so the
 * container stays reachable from the callback.
 */
package app.module.runtime;

import com.vallavan.lib.leto.api.ApiContainer;

public final class ContainerSimpleCallback extends ApiCallbackBase {
    public final ApiContainer apiContainer;

    public ContainerSimpleCallback(ApiContainer container, String event, String callbackId) {
        super(event, callbackId);
        this.apiContainer = container;
    }

    public final void onResult(String result) {
    }
}
