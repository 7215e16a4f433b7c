/*
 * Each create call returns a new OkHttpWebSocket, never a shared one.
 */
package app.websocket;

public final class DefaultWebSocketFactory implements WebSocketFactory {
    @Override
    public final WebSocketChannel create() {
        return new OkHttpWebSocket();
    }
}
