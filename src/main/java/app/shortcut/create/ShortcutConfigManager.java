/*
 * Caches shortcut settings read from cloud config and maps a game id to the shortcut info to offer
 * for it. Groups are listed under a comma-separated configs key, and each group has a type key
 * plus _games, _icon and _title keys. The registered cloud config callback only sets a dirty flag.
 * The next getShortcutInfo or getConfigTime call then reloads everything under the lock before
 * reading. A lookup picks a group whose game list contains the id, otherwise the default group.
 */
package app.shortcut.create;

import android.text.TextUtils;

import app.cloudconfig.CloudConfigFacade;
import app.cloudconfig.callback.CloudConfigCallback;
import app.cloudconfig.manager.CloudConfigManager;
import app.config5.GameInfoCache;
import app.shortcut.model.GameShortcutInfo;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutConfigManager {

    public static final class ShortcutConfig {
        public String type;
        public String icon;
        public String title;
        public List<String> gameIds;
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ShortcutConfigManager sInstance;

    private Map<String, ShortcutConfig> configs = new HashMap<>();
    private long lastConfigTime = 0;
    /**
     * Guards configs and lastConfigTime during reloads and reads; the zero-length array serves
     * only as a monitor.
     */
    private final Byte[] lock = new Byte[0];
    /**
     * Set by the cloud config callback, read outside the lock in refreshIfDirty, and cleared at
     * the end of each reload.
     */
    private boolean dirty = false;

    private CloudConfigCallback sdkListener = new CloudConfigCallback() {
        @Override
        public boolean onChanged(int section, boolean fastCallback) {
            dirty = true;
            return false;
        }
    };

    private ShortcutConfigManager() {
        CloudConfigManager.getInstance().registerCallback(sdkListener);
        // The first load runs during construction, so getInstance returns an instance whose cache
        // is already filled.
        loadConfigs();
    }

    public static ShortcutConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ShortcutConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ShortcutConfigManager();
                }
            }
        }

        return sInstance;
    }

    private void refreshIfDirty() {
        if (dirty) {
            loadConfigs();
        }
    }

    private void loadConfigs() {
        synchronized (lock) {
            // Clearing first means a reload drops groups that were removed from cloud config
            // instead of keeping old ones.
            clearConfigs();
            loadConfigTime();

            String groups = CloudConfigFacade.getString(3, "section_sdk_shortcut", "configs", "");
            // An empty configs value splits into one empty string, which the check below skips, so
            // no groups are loaded.
            for (String groupId : groups.split(",")) {
                if (TextUtils.isEmpty(groupId)) {
                    continue;
                }

                String type = CloudConfigFacade.getString(3, "section_sdk_shortcut", groupId, "");
                // A group without a type is skipped entirely, even if it lists games.
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                String gameIds = CloudConfigFacade.getString(3, "section_sdk_shortcut", groupId + "_games", "");
                String icon = CloudConfigFacade.getString(3, "section_sdk_shortcut", groupId + "_icon", "");
                String title = CloudConfigFacade.getString(3, "section_sdk_shortcut", groupId + "_title", "");

                ShortcutConfig config = new ShortcutConfig();
                config.type = type;
                config.icon = icon;
                config.title = title;
                // The values are copied into a resizable list. For example, "g1,g2" gives [g1,
                // g2]. An empty _games value gives one empty entry, which never matches because
                // getShortcutInfo rejects empty ids.
                config.gameIds = new ArrayList<>(Arrays.asList(gameIds.split(",")));
                configs.put(groupId, config);
            }

            dirty = false;
        }
    }

    private void clearConfigs() {
        configs.clear();
    }

    private void loadConfigTime() {
        // The stored value is multiplied by 1000 to give the millisecond interval: 30 becomes
        // 30000, and a missing value gives 0.
        lastConfigTime = CloudConfigFacade.getLong(3, "section_sdk_shortcut", "config_time", 0L) * 1000L;
    }

    public GameShortcutInfo getShortcutInfo(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }

        // The reload runs outside this lock because loadConfigs takes the lock itself.
        refreshIfDirty();
        synchronized (lock) {
            String groupId = findGroupForGame(gameId);
            if (TextUtils.isEmpty(groupId)) {
                return null;
            }

            ShortcutConfig config = configs.get(groupId);
            if (config == null) {
                return null;
            }

            return buildShortcutInfo(gameId, config);
        }
    }

    public long getConfigTime() {
        refreshIfDirty();
        synchronized (lock) {
            return lastConfigTime;
        }
    }

    /**
     * 查找适用的配置分组
     *
     * @param gameId 游戏ID
     * @return 专属分组或默认分组
     */
    private String findGroupForGame(String gameId) {
        String groupId = null;

        for (Map.Entry<String, ShortcutConfig> entry : configs.entrySet()) {
            ShortcutConfig config = entry.getValue();
            // There is no break, so if several groups list the id, the last one in HashMap
            // iteration order wins, and that order is not defined.
            if (config.gameIds != null && config.gameIds.contains(gameId)) {
                groupId = entry.getKey();
            }
        }

        // Only groups with a non-empty type are in configs, so a default group with no type never
        // acts as the fallback.
        if (TextUtils.isEmpty(groupId) && configs.containsKey("default")) {
            groupId = "default";
        }

        return groupId;
    }

    private GameShortcutInfo buildShortcutInfo(String gameId, ShortcutConfig config) {
        String type = config.type;
        String icon = null;
        String title = null;

        if (TextUtils.equals(type, "game")) {
            type = String.format("cfgame://game?game_id=%s", gameId);
            GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
            if (gameInfo != null) {
                title = gameInfo.getName();
                icon = gameInfo.getIconUrlSquare();
            }
        } else {
            title = config.title;
            icon = config.icon;
        }
        return new GameShortcutInfo(icon, title, type);
    }

}
