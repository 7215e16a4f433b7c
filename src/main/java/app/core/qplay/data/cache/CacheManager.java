/*
 * Holds one eagerly created shared instance whose remove call frees the in-memory image cache
 * through GlideUtil, passing the ConfigSingleton instance as the context.
 */
package app.core.qplay.data.cache;

import com.lordarex.libmars.common.ConfigSingleton;
import com.pelnefen.game.base.util.GlideUtil;

/** The app's in-memory caches, let go when the homepage, and with it the app's screens, closes. */
public class CacheManager {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Frees the images held in memory; the disk cache stays. */
    public void remove() {
        GlideUtil.clearMemory(ConfigSingleton.getInstance());
    }
}
