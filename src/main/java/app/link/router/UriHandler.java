/*
 * Per-host action: Router calls handle only after canHandle returns true.
 */
package app.link.router;

import android.content.Context;
import android.net.Uri;

public interface UriHandler {
    boolean canHandle(Uri uri);

    void handle(Context context, Uri uri);
}
