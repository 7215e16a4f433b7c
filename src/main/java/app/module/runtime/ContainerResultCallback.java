/*
 * IApiCallback holding an event name and callback id from ApiCallbackBase, plus the ApiContainer
 * it was created with in a public field.
 */
package app.module.runtime;

import com.vallavan.lib.leto.api.ApiContainer;

public final class ContainerResultCallback extends ApiCallbackBase {
    public final ApiContainer apiContainer;

    public ContainerResultCallback(ApiContainer container, String event, String callbackId) {
        super(event, callbackId);
        this.apiContainer = container;
    }

    public final void onResult(String result) {
    }
}
