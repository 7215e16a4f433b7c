/*
 * Names the host channel ids that change how the SDK behaves; each constant carries its id as a
 * string.
 */
package com.vallavan.lib.leto.mgc;

/**
 * Channels (the host's MGC_APPID) that the SDK treats apart: its own game box, whose coin float
 * opens withdrawal directly instead of the "my coins" screen.
 */
public enum AppChannel {
    YKGAMEBOX("1");

    private final String value;

    AppChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
