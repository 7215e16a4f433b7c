/*
 * Takes recommended games for the TopGame widget, stores them, marks the widget loaded and
 * notifies its load listener. It then starts the rotation from index 0 through handler message 1.
 * A null or empty result changes nothing, and a failure only clears the loaded flag.
 */
package app.ui.dialog;

import com.vallavan.lib.leto.widget.TopGame;
import com.pelnefen.game.base.bean.GameModel;

import java.util.List;

import game.request.GameRecommendLoader;

public final class TopGameDataCallback implements GameRecommendLoader.GameRecommendListener {
    public final TopGame game;

    public TopGameDataCallback(TopGame game) {
        this.game = game;
    }

    @Override
    public final void onSuccess(List<GameModel> gameModels) {
        if (gameModels != null && gameModels.size() > 0) {
            // A non-empty existing list is refilled in place, so holders of that list see the new
            // games; otherwise the incoming list itself is kept.
            if (this.game.games != null && this.game.games.size() > 0) {
                this.game.games.clear();
                this.game.games.addAll(gameModels);
            } else {
                this.game.games = gameModels;
            }

            this.game.loaded = true;
            if (this.game.loadListener != null) {
                this.game.loadListener.onLoaded();
            }

            this.game.currentIndex = 0;
            // Starts the rotation right away; a rotation that is already running is restarted
            // rather than given a second chain of messages.
            TopGame.getHandler(this.game).removeMessages(1);
            TopGame.getHandler(this.game).sendEmptyMessageDelayed(1, 0L);
        }
    }

    @Override
    public final void onFailure() {
        this.game.loaded = false;
    }
}
