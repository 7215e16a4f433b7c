/*
 * Opens CmSearchActivity, with source fixed at 1, from the activity that GameView currently holds;
 * the URI's contents are ignored.
 */
package app.link.router.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.link.router.UriHandler;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.search.CmSearchActivity;

public class SearchHandler implements UriHandler {
    @Override
    public void handle(Context context, Uri uri) {
        // With no GameView activity the request is dropped silently, though Router still reports
        // 200.
        if (GameView.getActivity() == null) {
            return;
        }

        Intent intent = new Intent(context, CmSearchActivity.class);
        intent.putExtra("source", 1);
        GameView.getActivity().startActivity(intent);
        // Zero for both animations turns off the transition.
        GameView.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return true;
    }
}
