/*
 * Carries a WebSocketChannel over OkHttp. connect starts an asynchronous handshake and keeps the
 * not-yet-open socket as pendingSocket. OkWebSocketListener stores the open socket through
 * setSocket and forwards open, message, close and failure events to the listener it reads through
 * getListener. send and sendBytes need the open socket, so before open they report a failure
 * instead. Errors from sends and closes also go to the listener's onFailure, and are dropped after
 * clearListener.
 */
package app.websocket;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

import org.json.JSONObject;

public final class OkHttpWebSocket implements WebSocketChannel {
    /**
     * Set only when the handshake completes; until then, sends fail with a not-ready message.
     */
    private WebSocket socket;
    private WebSocket pendingSocket;
    private WebSocketChannel.WebSocketEvents listener;
    private String url;

    public static WebSocketChannel.WebSocketEvents getListener(OkHttpWebSocket channel) {
        return channel.listener;
    }

    public static WebSocket setSocket(OkHttpWebSocket channel, WebSocket socket) {
        channel.socket = socket;
        return socket;
    }

    private void notifyError(String message) {
        if (this.listener != null) {
            this.listener.onFailure(this, message);
        }
    }

    @Override
    public final void connect(String url, @Nullable String protocol, @Nullable JSONObject header, WebSocketChannel.WebSocketEvents listener) {
        this.listener = listener;
        this.url = url;
        // A read timeout of 0 means no read timeout, so an idle connection is never timed out by
        // reads. A new client is built on every connect.
        OkHttpClient client = (new OkHttpClient.Builder()).readTimeout(0L, TimeUnit.MILLISECONDS).build();
        // The Origin header is set to the target url itself, unless the game's own headers set it.
        Request.Builder requestBuilder = (new Request.Builder()).url(url).addHeader("Origin", url);
        if (header != null) {
            for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // header replaces any value with the same name, while addHeader appends one;
                // non-string values are sent as optString renders them.
                requestBuilder.header(key, header.optString(key));
            }
        }
        if (protocol != null) {
            requestBuilder.addHeader("Sec-WebSocket-Protocol", protocol);
        }
        Request request = requestBuilder.build();
        // newWebSocket returns at once and connects in the background; the result arrives through
        // OkWebSocketListener.
        this.pendingSocket = client.newWebSocket(request, new OkWebSocketListener(this));
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final void clearListener() {
        this.listener = null;
    }

    @Override
    public final void send(String text) {
        if (null != this.socket) {
            try {
                this.socket.send(text);
            } catch (Exception e) {
                e.printStackTrace();
                // Send failures reach the listener as onFailure, when a listener is set.
                this.notifyError(e.getMessage());
            }

        } else {
            this.notifyError("WebSocket is not ready");
        }
    }

    @Override
    public final void sendBytes(byte[] data) {
        if (null != this.socket) {
            try {
                this.socket.send(ByteString.of(data));
            } catch (Exception e) {
                e.printStackTrace();
                this.notifyError(e.getMessage());
            }

        } else {
            this.notifyError("WebSocket is not ready");
        }
    }

    @Override
    public final void close(int code, String reason) {
        // Closing before open closes the pending connection so it does not stay open.
        WebSocket target = null != this.socket ? this.socket : this.pendingSocket;
        if (null != target) {
            try {
                target.close(code, reason);
            } catch (Exception e) {
                e.printStackTrace();
                this.notifyError(e.getMessage());
            }
        }

    }
}
