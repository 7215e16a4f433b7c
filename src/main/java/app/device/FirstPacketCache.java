/*
 * Tracks which resource packages under dataDir/first are kept on disk, as an LRU of at most ten
 * keys saved in preferences as a semicolon-separated string. touchResource records the use of a
 * key taken from a resource URL. When the key is new and the cache is full, or free disk is below
 * 20 MB, it deletes the directory of the entry returned by peekLast before inserting. save writes
 * the current values back, and init restores them. The instance is a lazily created singleton that
 * reads the app context on first use.
 */
package app.device;

import app.log.LogHelper;

import java.io.File;
import java.util.ArrayList;

public class FirstPacketCache {

    /**
     * Keys and values are the same string, so values() yields the key list that save persists.
     */
    private LruCache<String, String> lruCache;
    private String cacheDir;
    private static String cacheKey = "LRU_GAMELIST";
    private static int maxSize = 10;
    /**
     * volatile for the double-checked creation in getInstance.
     */
    private static volatile FirstPacketCache instance;

    private FirstPacketCache() {
        init(AppInfo2.getContext().getApplicationInfo().dataDir);
    }

    public static FirstPacketCache getInstance() {
        if (instance == null) {
            synchronized (FirstPacketCache.class) {
                if (instance == null) {
                    instance = new FirstPacketCache();
                }
            }
        }
        return instance;
    }

    /**
     * With nothing saved, the stored string is "", which splits into [""]. The isEmpty check skips
     * that element, so the cache starts empty.
     */
    public void init(String cacheDir) {
        this.cacheDir = cacheDir + "/first";
        lruCache = new LruCache(maxSize);
        String listString = SpUtil.getString(cacheKey, "");
        String[] list = listString.split(";");
        for (String key : list) {
            if (!key.isEmpty()) {
                lruCache.put(key, key);
            }
        }
        LogHelper.debug("FirstPacketLRU", "init: " + lruCache.toString());
    }

    public void save() {
        if (lruCache == null) {
            return;
        }
        ArrayList<String> list = lruCache.values();
        if (list != null) {
            StringBuilder sb = new StringBuilder();
            for (String value : list) {
                sb.append(value).append(";");
            }
            SpUtil.putString(cacheKey, sb.toString());
            LogHelper.debug("FirstPacketLRU", "save: " + sb.toString());
        }
    }

    public void touchResource(String url) {
        if (url == null) {
            return;
        }
        //以url按"/"分割后的第5段作为key
        String[] temp = url.split("/");
        String key = null;
        if (temp.length > 5) {
            key = temp[4];
        }
        if (key != null && lruCache != null) {
            if (lruCache.get(key) == null) {
                // Only the directory of the peeked key is deleted here. The key's removal from the
                // cache is left to the put that follows.
                if (lruCache.isFull() || DeviceInfo2.getAvailableDiskSpaceMb() < 20) {
                    String deleteKey = (String) lruCache.peekLast();//获取要删除的key
                    if (deleteKey != null) {
                        File file = new File(cacheDir + "/" + deleteKey);
                        if (file.exists()) {
                            FileUtils.deleteDirectory(file.getPath());
                            LogHelper.debug("FirstPacketLRU", "removeLocalRes: " + deleteKey);
                        }
                    }
                }
                lruCache.put(key, key);
            }
        }
    }

}
