/*
 * Helpers for signing and checking request parameters, plus AES and Base64 wrappers. buildSign
 * joins parameters in key order, appends the secret key, and MD5-hashes the string to uppercase
 * hex. verifySign removes the sign entry, requires a timestamp t no more than an hour old, and
 * compares the given signature with one rebuilt through buildSign on the remaining map.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiSigner {

    public static String encryptAes(String input, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // Only the first 16 characters of key are used, so a shorter key makes substring throw
        // StringIndexOutOfBoundsException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(),
                "AES"));
        // Base64.DEFAULT wraps lines and ends the output with a newline.
        return Base64.encodeToString(cipher.doFinal(input.getBytes()), Base64.DEFAULT);
    }

    public static String base64Decode(String source) {
        try {
            return new String(Base64.decode(source, Base64.DEFAULT), "UTF8");
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset yields an empty string rather than an exception.
            return "";
        }
    }

    public static String base64Encode(String source) {
        return Base64.encodeToString(source.getBytes(), Base64.DEFAULT);
    }

    public static String buildSign(TreeMap<String, String> parameters, String key) {
        StringBuilder param = new StringBuilder();
        // TreeMap iterates keys in ascending order, so {b=2, a=1} with key k hashes the string
        // "a=1&b=2&key=k".
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            param.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String paramStr = param.append("key=").append(key).toString();
        String sign = md5Hex(paramStr.getBytes());
        return sign.toUpperCase();
    }

    public static String md5Hex(byte[] bs) {
        char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f' };
        try {
            MessageDigest mess = MessageDigest.getInstance("MD5");
            mess.update(bs);
            byte[] bytes = mess.digest();
            char[] chars = new char[2 * bytes.length];
            for (int i = 0, j = 0; i < bytes.length; i++) {
                // Each byte becomes two lowercase hex digits, high nibble first; masking with 0x0f
                // drops the sign bits, so byte 0xA3 gives "a3".
                chars[j++] = hexChar[(bytes[i] >>> 4) & 0x0f];
                chars[j++] = hexChar[bytes[i] & 0x0f];
            }
            return new String(chars);
        } catch (Exception e) {
            // Any failure returns the literal "unknown" instead of a digest.
            return "unknown";
        }
    }

    public static String md5Digest(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestData = md.digest(data);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digestData.length; ++i) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps a zero-padded
                // pair; 0x05 becomes "105" and then "05".
                builder.append(Integer.toHexString((digestData[i] & 0xFF) | 0x100).substring(1,
                        3));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean verifySign(TreeMap<String, String> params, String authenticateKey) {
        // remove mutates the caller's map and keeps sign out of the rebuilt signature.
        String mSignature = params.remove("sign");
        if (TextUtils.isEmpty(mSignature)) {
            return false;
        }
        String t = params.get("t");
        if (TextUtils.isEmpty(t)) {
            return false;
        }
        try {
            long time = Long.parseLong(t);
            // The limit is 3,600,000 ms in the past; a timestamp in the future gives a negative
            // difference and passes.
            if (System.currentTimeMillis() - time > 1000 * 60 * 60) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // buildSign returns uppercase hex, so a signature sent in lowercase does not match.
        return MessageDigest.isEqual(mSignature.getBytes(),
                ApiSigner.buildSign(params, authenticateKey).getBytes());
    }

}
