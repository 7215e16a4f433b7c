// Stand-in for the Midong mission SDK (midong.sdk.core.api): MessageListener, messages for the user.
package midong.sdk.core.api;

public interface MessageListener {
    void onNotice(String message);

    void onMessage(String message);
}
