/*
 * Provides five operations that the Leto container invokes by the names listed in @LetoApi. They
 * close the container, return the current user's recent or favorite games, and read or write the
 * cached game center JSON. Each method except closeH5GameCenter answers through
 * adapterCallback.onResult with a string. When there is nothing to return, it sends
 * packageResultData with code 0 and null data. The cache file MORE_MINI_GAME_LIST is the same file
 * that GameCenterDataMapper.loadLocalGameCenterData parses, so whatever is saved here is what that
 * method later reads back.
 */
package app.gamecenter.leto;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;

import app.gamecenter.data.GameCenterDataMapper;

import java.util.List;

@LetoApi(names = {"closeH5GameCenter", "getRecentGameList", "getFavoriteGameList", "getLocalGameCenterData", "saveGameCenterDataToLocal"})
public class GameCenterModule extends AbsModule {

    public GameCenterModule(Context context) {
        super(context);
    }

    /**
     * 关闭小游戏中心h5组件
     */
    public void closeH5GameCenter(String fromWhere, String jsonStr, IApiCallback adapterCallback) {
        // Ignores all its arguments and never calls adapterCallback.
        this.mLetoContainer.killContainer();
    }


    /**
     * 获取历史玩过的游戏列表
     */
    public void getRecentGameList(String fromWhere, String jsonStr, IApiCallback adapterCallback) {
        String userId = LoginManager.getUserId(this.getContext());
        // This method loads list 1 from the per-user game store, while getFavoriteGameList loads
        // list 2 from that same store.
        List<GameModel> localGameList = GameUtil.loadGameList(getContext(), userId, 1);
        List<GameCenterData_Game> gameList = GameCenterDataMapper.toGameCenterDataList(localGameList);
        // An empty list falls through to the packaged empty result, rather than sending a section
        // that contains no games.
        if(null != gameList && gameList.size() > 0){
            GameCenterData data = new GameCenterData();
            data.setName(this.mContext.getResources().getString(MResource.getIdByName(getContext(), "R.string.leto_recently_played")));
            data.setGameList(gameList);
            data.setCompact(3);
            data.setStyleCode("horizontalList");
            data.setId(-1);

            // The section is sent as raw GameCenterData JSON, not wrapped by packageResultData, so
            // callers receive two different response shapes.
            adapterCallback.onResult(new Gson().toJson(data));
            return;
        }
        adapterCallback.onResult(AbsModule.packageResultData(fromWhere, 0, null));
    }

    /**
     * 获取收藏的游戏列表
     */
    public void getFavoriteGameList(String fromWhere, String jsonStr, IApiCallback adapterCallback) {
        String userId = LoginManager.getUserId(this.getContext());
        List<GameModel> localGameList = GameUtil.loadGameList(getContext(), userId, 2);
        List<GameCenterData_Game> gameList = GameCenterDataMapper.toGameCenterDataList(localGameList);
        if(null != gameList && gameList.size() > 0){
            GameCenterData data = new GameCenterData();
            data.setName(this.mContext.getResources().getString(MResource.getIdByName(getContext(), "R.string.leto_title_favorite_my_favorite")));
            data.setGameList(gameList);
            // Favorites use compact -4 with the singleList style, while recent games use compact 3
            // with horizontalList. Both use id -1.
            data.setCompact(-4);
            data.setStyleCode("singleList");
            data.setId(-1);

            adapterCallback.onResult(new Gson().toJson(data));
            return;
        }
        adapterCallback.onResult(AbsModule.packageResultData(fromWhere, 0, null));
    }

    /**
     * 获取本地数据
     */
    public void getLocalGameCenterData(String fromWhere, String jsonStr, IApiCallback adapterCallback) {
        String cacheData = LetoFileUtil.loadStringFromFile(this.mContext, "MORE_MINI_GAME_LIST");
        // A null or empty cache gives the packaged empty result. Otherwise the stored string is
        // returned as is, without being parsed.
        if(TextUtils.isEmpty(cacheData)){
            adapterCallback.onResult(AbsModule.packageResultData(fromWhere, 0, null));
            return;
        }
        adapterCallback.onResult(cacheData);
    }

    /**
     * 保存本地数据
     */
    public void saveGameCenterDataToLocal(String fromWhere, String jsonStr, IApiCallback adapterCallback) {
        // jsonStr is saved without being parsed. The code-0 result is sent whenever saveJson
        // returns without throwing.
        LetoFileUtil.saveJson(this.mContext, jsonStr, "MORE_MINI_GAME_LIST");
        adapterCallback.onResult(AbsModule.packageResultData(fromWhere, 0, null));
    }
}
