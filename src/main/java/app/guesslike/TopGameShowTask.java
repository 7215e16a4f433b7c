/*
 * Runnable posted on the main looper that makes the listener's TopGame visible once its load is
 * ready.
 */
package app.guesslike;

import android.view.View;

public final class TopGameShowTask implements Runnable {
    public final TopGameReadyListener owner;

    public TopGameShowTask(TopGameReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.game.setVisibility(View.VISIBLE);
    }
}
