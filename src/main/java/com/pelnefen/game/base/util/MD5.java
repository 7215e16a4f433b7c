/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex through StringUtil.toHex.
 */
package com.pelnefen.game.base.util;

import com.vallavan.lib.leto.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string.
 */
public final class MD5 {
    private MD5() {
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return StringUtil.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; a null
            // text throws NullPointerException, which isn't caught.
            return "";
        }
    }
}
