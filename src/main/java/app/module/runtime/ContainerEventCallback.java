/*
 * IApiCallback bound to one event and callback id, which also keeps the ApiContainer given at
 * construction in a public final field.
 */
package app.module.runtime;

import com.vallavan.lib.leto.api.ApiContainer;

public final class ContainerEventCallback extends ApiCallbackBase {
    public final ApiContainer apiContainer;

    public ContainerEventCallback(ApiContainer container, String event, String callbackId) {
        super(event, callbackId);
        this.apiContainer = container;
    }

    public final void onResult(String result) {
    }
}
