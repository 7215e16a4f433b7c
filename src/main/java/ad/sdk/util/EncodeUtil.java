/*
 * Base64-encodes bytes on a single line. NO_WRAP keeps out the line breaks that would otherwise
 * split the value inside a URL parameter.
 */
package ad.sdk.util;

import android.util.Base64;

/**
 * Encodes the ad report's JSON for its URL parameter.
 */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
