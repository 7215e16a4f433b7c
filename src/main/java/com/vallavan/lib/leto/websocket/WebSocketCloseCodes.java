package com.vallavan.lib.leto.websocket;

/**
 * WebSocket close codes (RFC 6455) the SDK sends.
 */
public enum WebSocketCloseCodes {
    CLOSE_NORMAL(1000),
    CLOSE_GOING_AWAY(1001);

    private final int code;

    WebSocketCloseCodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
