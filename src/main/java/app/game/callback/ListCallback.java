/*
 * Callback that receives a list of GameInfo results in one call.
 */
package app.game.callback;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface ListCallback {

    void onResult(List<GameInfo> gameInfoList);

}
