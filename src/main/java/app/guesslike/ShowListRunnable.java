/*
 * Runnable that makes the owner module's view visible when it exists and is flagged visible, then
 * binds the module's adapter.
 */
package app.guesslike;

import android.view.View;

public final class ShowListRunnable implements Runnable {

    public final GameListCallback owner;

    public ShowListRunnable(final GameListCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (null != owner.module.view && owner.module.visible) {
            owner.module.view.setVisibility(View.VISIBLE);
        }
        // Runs even when the view is null or hidden.
        owner.module.bindAdapter();
    }
}
