/*
 * Converts game center data between forms. It reads the cached game center payload from the
 * MORE_MINI_GAME_LIST file and parses it with Gson. It also maps stored GameModel records into
 * GameCenterData_Game display items, field by field.
 */
package app.gamecenter.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.bean.GameCenterResultBean;

import java.util.ArrayList;
import java.util.List;

public class GameCenterDataMapper {

    /**
     * Returns null when the loaded string is null or empty, or when its JSON does not parse. The
     * parse error is only printed, not rethrown.
     */
    public static GameCenterResultBean loadLocalGameCenterData(Context pContext) {
        String cacheData = LetoFileUtil.loadStringFromFile(pContext, "MORE_MINI_GAME_LIST");
        if(!TextUtils.isEmpty(cacheData)) {
            try {
                GameCenterResultBean obj = new Gson().fromJson(cacheData, new TypeToken<GameCenterResultBean>() {}.getType());
                return obj;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Never returns null, because a null input list yields an empty list. Elements are mapped in
     * order and must be non-null, since toGameCenterDataItem reads from each one directly.
     */
    public static List<GameCenterData_Game> toGameCenterDataList(List<GameModel> pGameList) {
        List<GameCenterData_Game> list = new ArrayList<>();
        if (pGameList != null) {
            for (GameModel gameModel : pGameList) {
                list.add(toGameCenterDataItem(gameModel));
            }
        }
        return list;
    }

    /**
     * Copies fields one to one, with two exceptions: splash_pic becomes pic, and play_num is
     * parsed from a string into an int.
     */
    public static GameCenterData_Game toGameCenterDataItem(GameModel pData) {
        GameCenterData_Game item = new GameCenterData_Game();
        item.setId(pData.getId());
        item.setName(pData.getName());
        item.setIcon(pData.getIcon());
        item.setVersion(pData.getVersion());
        item.setDeviceOrientation(pData.getDeviceOrientation());
        // play_num is stored as a string; a null or non-numeric value, e.g. "1.2k", makes parseInt
        // throw, and play_num is then left unset.
        try {
            item.setPlay_num(Integer.parseInt(pData.getPlay_num()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        item.setPic(pData.getSplash_pic());
        item.setPublicity(pData.getPublicity());
        item.setPackageurl(pData.getPackageurl());
        item.setClassify(pData.getClassify());
        return item;
    }
}
