/*
 * GameEventHub forwards the SDK load's success or failure here, unless the listener was released
 * before the answer arrived.
 */
package lib.gamesdk.core.listener;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/** Given the game SDK's game infos once they are loaded (save: they came from the cache). */
public interface GameInfoListener {
    void onSuccess(List<GameInfo> gameInfos, boolean save);

    void onError(Throwable tr);
}
