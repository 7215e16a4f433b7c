/*
 * Returning true from matches claims the URI, and Router returns 700 without routing.
 */
package app.link.router;

import android.net.Uri;

public interface UriMatcher {
    boolean matches(Uri uri);
}
