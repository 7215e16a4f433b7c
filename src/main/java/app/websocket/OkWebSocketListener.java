package app.websocket;

import androidx.annotation.Nullable;

import com.vallavan.lib.leto.websocket.WebSocketCloseCodes;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Adapts OkHttp callbacks to the channel's listener, passing the wrapping channel rather than the
 * raw socket.
 */
public final class OkWebSocketListener extends WebSocketListener {
    public final OkHttpWebSocket client;

    public OkWebSocketListener(OkHttpWebSocket client) {
        this.client = client;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (OkHttpWebSocket.getListener(this.client) != null) {
            OkHttpWebSocket.getListener(this.client).onClosed(this.client, code, reason);
        }

    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // The peer's close is answered with a normal close (its own code may be one that cannot be
        // sent back), which completes the close and brings onClosed with the peer's code.
        webSocket.close(WebSocketCloseCodes.CLOSE_NORMAL.getCode(), null);
    }

    /**
     * A failed connect, handshake or connection reaches the listener's onFailure with the error's
     * message; no close follows it.
     */
    @Override
    public final void onFailure(WebSocket webSocket, Throwable throwable, @Nullable Response response) {
        super.onFailure(webSocket, throwable, response);
        if (OkHttpWebSocket.getListener(this.client) != null) {
            OkHttpWebSocket.getListener(this.client).onFailure(this.client, throwable.getMessage());
        }

    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        if (OkHttpWebSocket.getListener(this.client) != null) {
            OkHttpWebSocket.getListener(this.client).onMessage(this.client, text, false);
        }

    }

    /**
     * Storing the socket here is what lets send and close take effect.
     */
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        OkHttpWebSocket.setSocket(this.client, webSocket);
        if (OkHttpWebSocket.getListener(this.client) != null) {
            OkHttpWebSocket.getListener(this.client).onOpen(this.client);
        }

    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        if (OkHttpWebSocket.getListener(this.client) != null) {
            // Binary frames are passed on as Base64 text with the binary flag set.
            OkHttpWebSocket.getListener(this.client).onMessage(this.client, bytes.base64(), true);
        }

    }
}
