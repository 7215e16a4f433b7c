/*
 * A static, process-wide store. The ad config is a volatile reference swapped by its setter,
 * related games sit in a map guarded by the map's own lock, and game info lookups go to
 * GameInfoCache.
 */
package app.ad3;

import app.config5.GameInfoCache;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory data of the SDK server kept for the run: the ad config and the related games by game
 * id or scene.
 */
public class AdConfigCache {

    /**
     * Volatile so a config set on one thread is seen by readers on other threads; it is null until
     * first set.
     */
    private static volatile CmGameAdConfig adConfig;

    private static final Map<String, List<CmRelatedGameBean>> relatedGames = new HashMap<>();

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    public static void setAdConfig(CmGameAdConfig config) {
        adConfig = config;
    }

    public static List<CmRelatedGameBean> getRelatedGames(String key) {
        synchronized (relatedGames) {
            // Returns null for a key never stored, and it returns the stored list itself, not a
            // copy.
            return relatedGames.get(key);
        }
    }

    public static void putRelatedGames(String key, List<CmRelatedGameBean> games) {
        synchronized (relatedGames) {
            relatedGames.put(key, games);
        }
    }

    public static GameInfo getGameInfo(String gameId) {
        return GameInfoCache.getGameInfo(gameId);
    }
}
