/*
 * Null-safe string checks built on TextUtils, plus a URL comparison that ignores a fragment and
 * one trailing slash.
 */
package app.util2;

import android.text.TextUtils;

public abstract class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The same page: equal but for a trailing slash or a fragment. */
    public static boolean isSameUrl(String a, String b) {
        return !isEmpty(a) && !isEmpty(b) && stripUrl(a).equals(stripUrl(b));
    }

    private static String stripUrl(String url) {
        int hash = url.indexOf('#');
        if (hash >= 0) {
            url = url.substring(0, hash);
        }
        // "/p/#top" becomes "/p"; a query string is kept, and only one trailing slash is dropped.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
