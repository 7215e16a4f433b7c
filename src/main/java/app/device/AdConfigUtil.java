/*
 * Supplies ad settings and decides when an interaction ad is due. getAdConfig fills AdConfigCache
 * from AdConfigSource on first use. findAdConfigValue walks the loaded nested maps with fallbacks,
 * and getAdConfigValue parses what it finds into the requested type. checkFirstPlayLimit keeps its
 * counters and timestamps in SpUtil, so each answer depends on every earlier call and persists
 * across runs. reportAdWithType normalises its arguments before forwarding them to the tracker
 * obtained from AppInfo2.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import app.gamesdk.AdTracker;
import app.ad3.AdConfigCache;
import app.config5.AdConfigSource;

public class AdConfigUtil {

    /**
     * Number of plays counted so far in the initial phase for this type; checkFirstPlayLimit
     * increments it until it reaches firstPlayLimit.
     */
    private static int getFirstPlayNum(String type) {
        return SpUtil.getInt("key_first_play_num_" + type, 0);
    }


    /**
     * Serves the cached config when present. Otherwise it loads from AdConfigSource on the calling
     * thread, stores the result in the cache and returns what the cache then holds.
     */
    public static CmGameAdConfig getAdConfig() {

        if (AdConfigCache.getAdConfig() != null) {
            return AdConfigCache.getAdConfig();
        }

        AdConfigCache.setAdConfig(AdConfigSource.loadAdConfig());
        return AdConfigCache.getAdConfig();

    }


    /**
     * Search order is the app section keyed by the game id, then the "common" section. Within
     * each, the interactionADConfig map's entry for type is tried, then its "default" entry. The
     * first map that contains the key wins, even if the stored value is null. For example, a key
     * present only under common/default is returned even though the app section exists. defValue
     * comes back when no map has the key.
     */
    private static Object findAdConfigValue(String type, String key, Object defValue) {
        CmGameAdConfig config = getAdConfig();

        if (config != null && config.getAdConfig() != null) {
            String appId = AppInfo2.getGameId();

            // Raw Map cast assumes three levels of string-keyed maps under each section; a
            // different shape fails with a ClassCastException here or on the nested gets.
            Map<String, Map<String, Map<String, Object>>> appSettings = (Map) config.getAdConfig().get(appId);

            if (appSettings != null) {
                Map<String, Map<String, Object>> games = appSettings.get("interactionADConfig");

                if (games != null) {
                    Map<String, Object> gamesSettings = games.get(type);
                    if (gamesSettings != null && gamesSettings.containsKey(key)) {
                        return gamesSettings.get(key);
                    }

                    gamesSettings = games.get("default");
                    if (gamesSettings != null && gamesSettings.containsKey(key)) {
                        return gamesSettings.get(key);
                    }


                }
            }

            Map<String, Map<String, Map<String, Object>>> commons = (Map) config.getAdConfig().get("common");
            if (commons != null) {
                Map<String, Map<String, Object>> games = commons.get("interactionADConfig");
                if (games != null) {

                    Map<String, Object> gamesSettings = games.get(type);
                    if (gamesSettings != null && gamesSettings.containsKey(key)) {
                        return gamesSettings.get(key);
                    }

                    gamesSettings = games.get("default");
                    if (gamesSettings != null && gamesSettings.containsKey(key)) {
                        return gamesSettings.get(key);
                    }
                }
            }

        }

        return defValue;
    }
    /**
     * defValue doubles as the lookup fallback, so a missing key yields defValue's string form
     * parsed back. A null value or empty string returns defValue directly, and a parse error is
     * logged and also gives defValue.
     */
    public static <T> T getAdConfigValue(String type, String key, T defValue, Class<T> cls) {

        Object value = findAdConfigValue(type, key, defValue);
        String valueStr = "";
        if (value != null) {
            valueStr = value.toString();
        }

        if (TextUtils.isEmpty(valueStr)) {
            return defValue;
        }

        try {
            if (cls.equals(Integer.class) || cls.equals(int.class)) {
                // Integers go through Double so decimal text is accepted and truncated toward
                // zero: "3.7" gives 3 and "-2.9" gives -2.
                Double aDouble = Double.valueOf(valueStr);
                Integer integer = aDouble.intValue();
                return (T) integer;
            } else if (cls.equals(Long.class) || cls.equals(long.class)) {
                // Long.valueOf needs an integral string, so "3.0" throws and falls through to the
                // catch, returning defValue.
                Long longValue = Long.valueOf(valueStr);
                return (T) longValue;
            } else if (cls.equals(Boolean.class) || cls.equals(boolean.class)) {
                // Boolean.valueOf is true only for "true" in any letter case; every other string
                // becomes false, not defValue.
                Boolean booleanValue = Boolean.valueOf(valueStr);
                return (T) booleanValue;
            } else if (cls.equals(Short.class) || cls.equals(short.class)) {
                Short shortValue = new Short(valueStr);
                return (T) shortValue;
            } else if (cls.equals(Float.class) || cls.equals(float.class)) {
                Float floatValue = Float.valueOf(valueStr);
                return (T) floatValue;
            } else if (cls.equals(Double.class) || cls.equals(double.class)) {
                Double doubleValue = Double.valueOf(valueStr);
                return (T) doubleValue;
            } else if (cls.equals(Byte.class) || cls.equals(byte.class)) {
                Byte byteValue = Byte.valueOf(valueStr);
                return (T) byteValue;
            } else if (cls.equals(Character.class) || cls.equals(char.class)) {
                // Only the first character is kept: "abc" gives 'a'.
                char charValue = valueStr.charAt(0);
                return (T) Character.valueOf(charValue);
            } else if (cls.equals(String.class)) {
                return (T) valueStr;
            }
        } catch (Exception e) {
            Log.e("TAG","context",e);

        }

        // Reached for a class with no branch above, such as a Map, and after any parse failure.
        return defValue;
    }


    /**
     * With a cached config the callback runs at once on the caller's thread. Otherwise
     * getAdConfig, and with it the load, runs inside a TaskRunner task, and the callback is
     * invoked from that task.
     */
    public static void loadAdConfig(AdConfigCallback callback) {
        if (AdConfigCache.getAdConfig() != null) {
            callback.onConfigLoaded(AdConfigCache.getAdConfig());
            return;
        }
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public String getName() {
                return null;
            }

            @Override
            public void run() {
                callback.onConfigLoaded(getAdConfig());

            }
        });
    }

    /**
     * 判断是不是当天
     */
    public static boolean isSameDay(long time) {
        // Compares year, month and day of month using the default time zone, so two times a minute
        // apart on either side of midnight count as different days.
        Date date = new Date(time);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar time2 = Calendar.getInstance();
        time2.setTime(date);
        return now.get(Calendar.YEAR) == (time2.get(Calendar.YEAR))
                && now.get(Calendar.MONTH) == (time2.get(Calendar.MONTH))
                && now.get(Calendar.DAY_OF_MONTH) == (time2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Works in three phases per type. First, the first firstPlayLimit calls return false and count
     * up. Next, the first call past that returns true once and sets a per-type flag. After that,
     * each call stamps the last-play time, and if the previous stamp was today the shared daily
     * counter decides. With freqPlayNum 2, same-day calls see counts 0 and 1 and return false,
     * then the call that sees count 2 returns true and resets the counter to 0. A call whose
     * previous stamp is not today resets the counter and returns false.
     */
    public static boolean checkFirstPlayLimit(String type, int firstPlayLimit, int freqPlayNum) {
        int first = getFirstPlayNum(type);
        if (first < firstPlayLimit) {
            SpUtil.putInt("key_first_play_num_" + type, first + 1);
            return false;
        }

        if (!SpUtil.getBoolean("key_first_play_first_" + type, false)) {
            SpUtil.putBoolean("key_first_play_first_" + type, true);
            return true;
        }

        // Must run before the daily counter is read: it records the current time as the new last
        // play, whatever the outcome.
        if (wasLastPlayToday()) {
            int num = getTodayPlayNum();

            // The daily counter and last-play keys carry no type suffix, so all types share them.
            SpUtil.putInt("key_today_play_game_num_", num + 1);
            if (num < freqPlayNum) {
                return false;
            }

            SpUtil.putInt("key_today_play_game_num_", 0);
            return true;
        }

        SpUtil.putInt("key_today_play_game_num_", 0);
        return false;
    }

    /**
     * Reads the previous stamp, then overwrites it with the current time. A stored 0 means never
     * stamped and counts as not today.
     */
    private static boolean wasLastPlayToday() {
        long lastTs = SpUtil.getLong("key_last_play_game_", 0);

        SpUtil.putLong("key_last_play_game_", System.currentTimeMillis());

        if (lastTs == 0) {
            return false;
        }

        return isSameDay(lastTs);
    }

    private static int getTodayPlayNum() {
        return SpUtil.getInt("key_today_play_game_num_", 0);
    }

    public static void reportAd(String appId, int firstPlayLimit, int freqPlayNum) {
        reportAdWithType(appId, firstPlayLimit, freqPlayNum, "");
    }

    /**
     * A null appId becomes empty and an empty type becomes a fixed default label; the event is
     * dropped when AppInfo2 returns no tracker.
     */
    public static void reportAdWithType(String appId, int firstPlayLimit, int freqPlayNum, String type) {
        if (appId == null) {
            appId = "";
        }
        if (type.isEmpty()) {
            type = "穿山甲";
        }

        AdTracker adTracker = AppInfo2.getAdConfig();

        if (adTracker != null) {
            adTracker.onEvent(appId, firstPlayLimit, freqPlayNum, type);
        }
    }

    /**
     * Receives the config from loadAdConfig, either on the caller's thread or inside the
     * TaskRunner task.
     */
    public interface AdConfigCallback {
        /**
         * 广告配置加载后的回调
         */
        void onConfigLoaded(CmGameAdConfig config);
    }

}
