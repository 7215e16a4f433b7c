/*
 * Holds listeners that can claim a URI before Router's handler lookup, grouped by the scheme and
 * host they were registered for. Every method synchronizes on the class, so registration, removal
 * and matching never interleave.
 */
package app.link.router;

import android.net.Uri;

import app.device.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriListenerRegistry {
    private static Map<String, List<UriMatcher>> listeners = new HashMap<>();

    public UriListenerRegistry() {
    }

    /**
     * Removes the listener from the first list found to contain it and stops there, and emptied
     * lists stay in the map.
     */
    public synchronized static void unregister(UriMatcher listener) {
        for (Map.Entry<String, List<UriMatcher>> entry : listeners.entrySet()) {
            List<UriMatcher> listenerList = entry.getValue();
            if (listenerList != null && listenerList.contains(listener)) {
                listenerList.remove(listener);
                break;
            }
        }
    }

    public synchronized static void register(String scheme, String host, UriMatcher listener) {
        // The key is plain concatenation, so scheme cfgame and host game give "cfgamegame", and a
        // null part adds the text "null". A listener already in the list is not added twice.
        String key = scheme + host;
        List<UriMatcher> listenerList = listeners.get(key);
        if (listenerList == null) {
            listenerList = new ArrayList<>();
            listeners.put(key, listenerList);
        }
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public synchronized static boolean accepts(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String key = scheme + host;
        List<UriMatcher> list = listeners.get(key);
        if (ListUtils.hasItems(list)) {
            for (UriMatcher listener : list) {
                // The first listener in registration order that returns true ends the search.
                if (listener.matches(uri)) {
                    return true;
                }
            }
        }
        return false;
    }
}
