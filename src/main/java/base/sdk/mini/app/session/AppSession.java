/*
 * One eagerly built instance, shared process-wide through getInstance, keeps its values in a
 * ConcurrentHashMap so threads may reach it together; clear empties that map in place rather than
 * replacing it.
 */
package base.sdk.mini.app.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The running mini app's session store; the game engine drops it when the game closes. */
public class AppSession {
    private static final AppSession instance = new AppSession();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static AppSession getInstance() {
        return instance;
    }

    public void clear() {
        values.clear();
    }
}
