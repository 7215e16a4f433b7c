/*
 * Contract for a wrapper around a game web view: it loads URLs, runs scripts, follows lifecycle
 * callbacks, attaches to a BaseH5GameActivity and reports whether loading finished.
 */
package app.device;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.activity.BaseH5GameActivity;

public interface GameWebViewController {
    void loadUrl(String url);
    void evaluateJs(@NonNull String script);
    void setVisibility(int visibility);
    void reload();
    void onResume();
    void onPause();
    void onDestroy();
    void clearCache();

    View getWebView();

    void attachActivity(BaseH5GameActivity cmGameH5Activity);

    void detachActivity();

    boolean isLoaded();
}
