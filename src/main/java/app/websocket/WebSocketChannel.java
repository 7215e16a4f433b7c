/*
 * Defines a socket connection: connect with an optional protocol and extra headers, then send text
 * or bytes and close, with each outcome reported to WebSocketEvents. In OkHttpWebSocket, binary
 * messages arrive as base64 text with isBinary true.
 */
package app.websocket;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface WebSocketChannel {
    void connect(String url, @Nullable String protocol, @Nullable JSONObject header, WebSocketChannel.WebSocketEvents listener);

    String getUrl();

    void clearListener();

    void send(String text);

    void sendBytes(byte[] data);

    void close(int code, String reason);

    public interface WebSocketEvents {
        void onOpen(WebSocketChannel webSocket);

        void onMessage(WebSocketChannel webSocket, String text, boolean isBinary);

        void onClosed(WebSocketChannel webSocket, int code, String reason);

        void onFailure(WebSocketChannel webSocket, String message);
    }
}
