/*
 * Stand-in for the SDK's native signing library (a JNI .so that cannot be had). It signs a request
 * body for the "X-Md5-Secret" header: here the MD5 hex of the first len characters of the body.
 * Called members only.
 */
package com.gm.commonlib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class gpvm {

    /**
     * Loads the library; the stand-in has nothing to load.
     */
    public static void a() {
    }

    public static String stringFromJNI(String body, int len) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(body.substring(0, Math.min(len, body.length())).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
