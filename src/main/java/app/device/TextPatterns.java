/*
 * Regex checks on strings.
 */
package app.device;

import java.util.regex.Pattern;

public final class TextPatterns {
    public static boolean isHtmlUrl(String text) {
        // Needs at least one character, then any character, then "html", with an optional "?..."
        // suffix. For example, "a/b.html?x=1" matches and "a.htm" does not. Because the dot is a
        // regex wildcard, "pagexhtml" also matches.
        return (text != null && text.length() > 0 ? Pattern.matches("(?:.+).html(\\?.*)?", text) : false) ;
    }
    private static boolean isBlank(String text) {
        return text == null || text.trim().length() < 1;
    }

    /**
     * Null, empty or whitespace-only text returns false. Otherwise every character must be an
     * ASCII digit, so "12a", " 12", "-1" and "1.5" all return false.
     */
    public static boolean isNumeric(String text) {
        if (isBlank(text)){
            return  false;
        }
        return Pattern.compile("[0-9]*").matcher(text).matches();
    }
}
