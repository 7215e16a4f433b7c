/*
 * Lets a handler intercept a service event, answering through a ValueCallback and returning a
 * boolean.
 */
package app.callback;

import android.webkit.ValueCallback;

public interface ServiceEventInterceptor {
    boolean interceptServiceEvent(String service, String event, int seqId, ValueCallback<String> callback);
}
