/*
 * Turns strings into Base64 AES ciphertext and back, with a key derived from a fixed phrase; both
 * methods return "" on any failure.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Enciphers the strings of a stored login (AES, Base64 text) and reads them back. */
public final class StringCipher {
    private StringCipher() {
    }

    /**
     * A new Cipher is made for each call, so calls on different threads share no cipher state.
     */
    private static Cipher cipher(int mode) throws Exception {
        // MD5 gives 16 bytes, so the key is AES-128, and the same phrase yields the same key on
        // every call and every device.
        byte[] key = MessageDigest.getInstance("MD5").digest("leto.login".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String encrypt(String text) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** "" when the text is not one that encrypt made. */
    public static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A null or corrupt input, a wrong key and bad padding all end here. Because
            // encrypt("") also decrypts to "", an empty result cannot tell a failure from empty
            // text.
            return "";
        }
    }
}
