/*
 * Click handler for a row in the played-games list that opens the holder's game as a mini game
 * under the PLAYED_LIST scene.
 */
package app.ui.holder.click;

import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.mgc.holder.PlayedGameHolder;

public final class PlayedListItemClickListener implements View.OnClickListener {
    public final PlayedGameHolder holder;
    public final View view;

    public PlayedListItemClickListener(PlayedGameHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the stored view rather than the clicked v, and the game's numeric
        // id is passed as a string after its app id.
        Leto.getInstance().jumpMiniGameWithAppId(
                view.getContext(), PlayedGameHolder.game(holder).getAppId(),
                String.valueOf(PlayedGameHolder.game(holder).getId()), LetoScene.PLAYED_LIST
        );
    }
}
