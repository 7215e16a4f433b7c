/*
 * Rotates the TopGame widget through its games. Each message shows the game at currentIndex,
 * advances the index and queues the next message after switchInterval, so one message keeps the
 * cycle going.
 */
package app.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallavan.lib.leto.widget.TopGame;

public final class TopGameHandler extends Handler {
    public final TopGame game;

    public TopGameHandler(TopGame game, Looper looper) {
        super(looper);
        this.game = game;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.game.games != null && this.game.games.size() > 0) {
            // Wrapping before use keeps the index in range even if the list has shrunk; for
            // example, index 3 with 3 games shows game 0.
            this.game.currentIndex %= this.game.games.size();
            this.game.setGame(this.game.games.get(this.game.currentIndex));
            this.game.currentIndex++;
            // An empty or null list skips this, which ends the rotation.
            TopGame.getHandler(this.game).sendEmptyMessageDelayed(1, this.game.switchInterval);
        }
    }
}
