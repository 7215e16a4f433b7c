/*
 * Clears every cookie that the system web view stores for the app.
 */
package app.session;

import android.webkit.CookieManager;

/** The signed-in session that web pages hold: their cookies carry the user's uid and token. */
public class SessionCache {

    /** Drops the session cookies, so no page goes on as the user who signed out. */
    public static void clear() {
        // With a null callback the removal runs without reporting when it ends.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
