/*
 * Keeps a process-wide list of game entries, deduplicated by game id and guarded by the class
 * lock, and answers lookups with clones rather than the cached objects. loadGameInfos splits the
 * requested ids into cached and uncached ones, collects clones of the cached entries, and either
 * delivers them at once or hands the uncached ids to fetchRemoteGameInfos, whose callbacks append
 * any returned data and post the list to the main thread. A caller may therefore get its callback
 * synchronously on its own thread or later on the main thread.
 */
package app.config5;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cmgame.cube.CubeModel;
import app.device.AppInfo2;
import app.device.ListUtils;
import app.log.LogHelper;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameInfoCache {
    /**
     * Only ever appended to; no code here removes or replaces entries.
     */
    private static List<GameInfoWrapper> cachedGames = new ArrayList<>();

    public static void addGames(List<GameInfoWrapper> games) {
        if (games != null && !games.isEmpty()) {
            synchronized (GameInfoCache.class) {
                for (GameInfoWrapper wrapper : games) {
                    // Entries whose info type is 2 are skipped unless AppInfo2.isLogEnabled() is
                    // true; entries with null info pass this filter and are cached.
                    if (!AppInfo2.isLogEnabled() && wrapper.getInfo() != null && wrapper.getInfo().getType() == 2) {
                        LogHelper.debug("GameDataCachePool", "filter game: " + wrapper.getInfo().getName());
                    } else {
                        // The first entry for an id wins: an id already cached, or seen earlier in
                        // the same input list, is not added again, so later data for that id never
                        // replaces the stored one.
                        boolean contained = false;
                        Iterator<GameInfoWrapper> it = cachedGames.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            if (TextUtils.equals(wrapper.getGameId(), it.next().getGameId())) {
                                contained = true;
                                break;
                            }
                        }
                        if (!contained) {
                            cachedGames.add(wrapper);
                        }
                    }
                }
            }
        }
    }

    @Nullable
    public static GameInfo getGameInfo(String gameId) {
        synchronized (GameInfoCache.class) {
            for (GameInfoWrapper wrapper : cachedGames) {
                if (wrapper != null && TextUtils.equals(gameId, wrapper.getGameId())) {
                    GameInfo info = wrapper.getInfo();
                    // A matching wrapper without info is passed over and the search goes on to
                    // later entries.
                    if (info != null) {
                        return info.clone();
                    }
                }
            }
            return null;
        }
    }

    public static List<GameInfo> getAllGameInfos() {
        List<GameInfo> allGameInfos = new ArrayList<>(cachedGames.size());
        synchronized (GameInfoCache.class) {
            for (GameInfoWrapper wrapper : cachedGames) {
                if (!(wrapper == null || wrapper.getInfo() == null)) {
                    allGameInfos.add(wrapper.getInfo().clone());
                }
            }
        }
        return allGameInfos;
    }

    public static void loadGameInfos(List<String> gameIds, GameInfoCallback callback) {
        // With an empty id list or a null callback nothing happens and the callback is never
        // invoked.
        if (ListUtils.hasItems(gameIds) && callback != null) {
            List<String> uncachedIds = filterUncachedIds(gameIds);
            // Keeps the requested order for cached ids; a repeated id yields a repeated entry, and
            // fetched infos are appended after these.
            List<GameInfo> result = getCachedGameInfos(gameIds);
            if (uncachedIds.size() > 0) {
                fetchRemoteGameInfos(uncachedIds, result, callback);
            } else {
                // Invoked directly on the caller's thread, not posted like the remote path.
                callback.onGameInfosLoaded(result);
            }
        }
    }

    private static void fetchRemoteGameInfos(List<String> gameIds, List<GameInfo> cachedInfos, GameInfoCallback callback) {
        CubeModel model = (CubeModel) null;
        model.requestGameInfo(gameIds, new CubeModel.GameInfoCallback() {
            @Override
            public void onSuccess(List<GameInfo> data) {
                // Fetched data goes into the result list only; it is not added to cachedGames.
                if (ListUtils.hasItems(data)) {
                    cachedInfos.addAll(data);
                }
                notifyCallback(callback, cachedInfos);
            }

            @Override
            public void onFailure() {
                // On failure the caller still gets a callback, holding only the cached entries.
                notifyCallback(callback, cachedInfos);
            }
        });
    }

    public static void notifyCallback(GameInfoCallback callback, List<GameInfo> data) {
        postCallback(callback, data);
    }

    private static List<GameInfo> getCachedGameInfos(List<String> gameIds) {
        List<GameInfo> result = new ArrayList<>();
        for (String gameId : gameIds) {
            GameInfo info = getGameInfo(gameId);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    private static List<String> filterUncachedIds(List<String> gameIds) {
        List<String> uncachedIds = new ArrayList<>();
        for (String gameId : gameIds) {
            boolean found = false;
            synchronized (GameInfoCache.class) {
                Iterator<GameInfoWrapper> it = cachedGames.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (TextUtils.equals(gameId, it.next().getGameId())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                uncachedIds.add(gameId);
            }
        }
        return uncachedIds;
    }

    private static void postCallback(GameInfoCallback callback, List<GameInfo> infos) {
        // Posts to the main looper so the callback runs on the main thread whatever thread the
        // remote result came in on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onGameInfosLoaded(infos);
            }
        });
    }

    public interface GameInfoCallback {
        void onGameInfosLoaded(List<GameInfo> list);
    }
}
