/*
 * Removes trailing characters that belong to a given set, stopping at the first character from the
 * end that is not in the set.
 */
package app.device;

public class TrailingTrimUtils {
  public static String trimTrailing(String source, char[] trimChars) {
    // Scans backwards; "ab.. " with {'.', ' '} stops at 'b' and returns "ab".
    for (int i = source.length() - 1; i >= 0; i--)
      if (!containsChar(source.charAt(i), trimChars))
        return source.substring(0, i + 1);
    // Reached when every character is in the set or source is empty.
    return "";
  }

  private static boolean containsChar(char c, char[] ch) {
    for (int i = 0; i < ch.length; i++) {
      if (c == ch[i])
        return true;
    }
    return false;
  }
}
