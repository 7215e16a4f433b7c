/*
 * Computes MD5 digests of strings and turns bytes into lowercase hex.
 */
package app.device;

import java.math.BigInteger;
import java.security.MessageDigest;

public class RequestParams {
  public static String md5Hex(String content) {
    try {
      MessageDigest m = MessageDigest.getInstance("MD5");
      // getBytes() without a charset uses the platform default, so non-ASCII input can hash
      // differently on devices with different default charsets.
      m.update(content.getBytes());
      byte[] digestBytes = m.digest();
      // BigInteger drops leading zeros, so the output is padded to 32 characters: a digest starting
      // 0x0a begins "0a".
      return String.format("%032x", new BigInteger(1, digestBytes));
    } catch (Exception localException) {
    }
    // An empty string marks failure, while md5Bytes returns null instead.
    return "";
  }

  public static String bytesToHex(byte[] bytes) {
    if (bytes == null) {
      return null;
    }
    char[] hex = "0123456789abcdef".toCharArray();
    int length = bytes.length;
    StringBuilder stringBuilder = new StringBuilder(length * 2);
    for (byte b : bytes) {
      // Masking first removes sign extension, so byte 0xAB (-85) gives hex[10] then hex[11], which
      // is "ab".
      stringBuilder.append(hex[(b & 0xF0) >>> 4]);
      stringBuilder.append(hex[b & 0xF]);
    }
    return stringBuilder.toString();
  }

  public static byte[] md5Bytes(String content) {
    try {
      MessageDigest m = MessageDigest.getInstance("MD5");
      m.update(content.getBytes());
      return m.digest();
    } catch (Exception localException) {
    }
    return null;
  }
}
