/*
 * Receives loaded GameInfo lists together with a hasMore flag, or the Throwable of a failed load.
 */
package app.game.callback;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface LoadCallback {

    void onLoaded(List<GameInfo> gameInfoList, boolean hasMore);

    void onFailure(Throwable throwable);

}
