/*
 * Builds the GameInfo lists for the search page and marks each entry with a showType that selects
 * its row delegate: 0 for related games, 101 for hot keywords, 102 for hot games and 100 for
 * section titles. The hot keyword list comes from a static comma-separated string that is shared
 * by every instance.
 */
package b.e.a.search;

import android.content.Context;

import app.ad3.AdConfigCache;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchDataProvider {

    public static String keyword = "";

    /**
     * A null value is ignored and the previous keywords are kept.
     */
    public static void setKeyword(String inKeyword) {
        if(inKeyword != null) {
            keyword = inKeyword;
        }
    }

    public ArrayList<GameInfo> getRelatedGames(String searchKey) {
        List<CmRelatedGameBean> relatedGameBeans = AdConfigCache.getRelatedGames(searchKey);
        // Unlike the other two builders, this one returns null rather than an empty list when
        // there is nothing to show.
        if (relatedGameBeans == null || relatedGameBeans.size() <= 0) {
            return null;
        }
        ArrayList<GameInfo> res = new ArrayList<>();
        for (int i = 0; i < relatedGameBeans.size(); i++) {
            GameInfo gameInfo = AdConfigCache.getGameInfo(relatedGameBeans.get(i).getGameId());
            // Games with no cached info are skipped, so the result can be shorter than the list of
            // related beans.
            if (gameInfo != null) {
                gameInfo.setShowType(0);
                res.add(gameInfo);
            }
        }
        return res;
    }

    public List<GameInfo> getHotKeys(Context context) {
        List<GameInfo> res = new ArrayList<>();

        if(keyword.isEmpty()) {
            return res;
        }

        // "a,b,c" gives three keyword rows plus one title, so four entries. An empty piece between
        // two commas becomes a row with empty text.
        String[] keywords = keyword.split(",");
        for(int i=0;i<keywords.length;i++) {
            GameInfo keyInfo = new GameInfo();
            keyInfo.setName(keywords[i]);
            keyInfo.setShowType(101);
            res.add(keyInfo);
        }

        //add title
        if (!res.isEmpty()) {
            GameInfo titleInfo = new GameInfo();
            titleInfo.setShowType(100);
            titleInfo.setName(context.getString(R.string.cmgame_sdk_search_hotkey));
            res.add(0, titleInfo);
        }
        return res;
    }

    public List<GameInfo> getHotGames(Context context) {
        List<GameInfo> res = new ArrayList<>();

        List<CmRelatedGameBean> relatedGameBeans = AdConfigCache.getRelatedGames("search_page");
        if (relatedGameBeans == null || relatedGameBeans.isEmpty()) {
            return res;
        }

        // At most the first four related beans are used, and any that lack game info are skipped,
        // so there can be fewer than four rows.
        int itemCount = Math.min(relatedGameBeans.size(), 4);
        for (int i = 0; i < itemCount; i++) {
            GameInfo gameInfo = AdConfigCache.getGameInfo(relatedGameBeans.get(i).getGameId());
            if (gameInfo != null) {
                gameInfo.setShowType(102);
                res.add(gameInfo);
            }
        }

        //add title
        if (!res.isEmpty()) {
            GameInfo titleInfo = new GameInfo();
            titleInfo.setShowType(100);
            titleInfo.setName(context.getString(R.string.cmgame_sdk_search_hotgame));
            res.add(0, titleInfo);
        }
        return res;
    }


}
