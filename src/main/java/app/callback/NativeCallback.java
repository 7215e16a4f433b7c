/*
 * Two-way native bridge: events carry style, event and message, and requests return a string.
 */
package app.callback;

public interface NativeCallback {
    void onEvent(String style, String event, String msg);
    String handleRequest(String style, String req, String callbackId, boolean isNeedSync);
}
