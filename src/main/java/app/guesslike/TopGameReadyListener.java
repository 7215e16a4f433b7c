/*
 * Ready callback for a TopGame load started by TopGameModule.show; when loading finishes it posts
 * a TopGameShowTask to the main looper, so the view is shown on the UI thread.
 */
package app.guesslike;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.widget.TopGame;

public final class TopGameReadyListener implements TopGame.OnReadyListener {
    public final TopGameModule module;
    public final TopGame game;
    public TopGameReadyListener(TopGameModule module, TopGame game) {
        this.module = module;
        this.game = game;
    }

    @Override
    public final void onReady() {
        new Handler(Looper.getMainLooper()).post(new TopGameShowTask(this));
    }
}
