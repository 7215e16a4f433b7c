/*
 * Handles a tap on one recommended game row by asking the Leto singleton to launch that game. The
 * host app id comes from the owning module's AppConfig, reached through the adapter's outer
 * reference, and the launch is tagged with the GUESS_YOU_LIKE scene.
 */
package app.guesslike;

import android.view.View;

import app.guesslike.GuessYouLikeModule.GameListAdapter;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.pelnefen.game.base.bean.GameModel;

public final class GameClickListener implements View.OnClickListener {

    public final GameListAdapter adapter;

    public final GameModel model;

    public GameClickListener(GameListAdapter adapter, GameModel model) {
        super();
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // The game id is sent as the string form of getId(), and the last argument is passed as
        // null.
        Leto.getInstance().jumpGameWithGameInfo(
                adapter.context,
                GuessYouLikeModule.getAppConfig(adapter.outer).getAppId(),
                String.valueOf(model.getId()),
                model,
                LetoScene.GUESS_YOU_LIKE,
                null
        );
    }
}
