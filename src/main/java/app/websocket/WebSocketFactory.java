/*
 * Creates WebSocketChannel instances; DefaultWebSocketFactory returns a new OkHttpWebSocket on
 * each call.
 */
package app.websocket;

public interface WebSocketFactory {
    WebSocketChannel create();
}
