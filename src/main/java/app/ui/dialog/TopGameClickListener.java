/*
 * Click listener that opens the game described by its model. It passes the widget's context, the
 * host app id, the model's id as a string, the model and the game scene constant.
 */
package app.ui.dialog;

import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.widget.TopGame;
import com.pelnefen.game.base.bean.GameModel;

public final class TopGameClickListener implements View.OnClickListener {
    public final TopGame game;
    public final GameModel model;

    public TopGameClickListener(TopGame game, GameModel model) {
        this.game = game;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Leto.getInstance().jumpGameWithGameInfo(this.game.context, this.game.appInfo.getAppId(), String.valueOf(this.model.getId()), this.model, LetoScene.GAME, null);
    }
}
