/*
 * Opens CubeActivity for a URI routed to the cube host, passing its scene and title query
 * parameters.
 */
package app.link.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.link.router.UriHandler;

import com.cmcm.cmgame.activity.CubeActivity;

public class CubeHandler implements UriHandler {
    @Override
    public boolean canHandle(Uri uri) {
        // Both scene and title must be non-empty; if either is missing or blank the URI is
        // refused, which Router reports as 801.
        String scene = uri.getQueryParameter("scene");
        if (TextUtils.isEmpty(scene)) {
            return false;
        }
        String title = uri.getQueryParameter("title");
        return !TextUtils.isEmpty(title);
    }

    @Override
    public void handle(Context context, Uri uri) {
        String scene = uri.getQueryParameter("scene");
        String gameTitle = uri.getQueryParameter("title");
        CubeActivity.launch(context, scene, gameTitle);
    }

}
