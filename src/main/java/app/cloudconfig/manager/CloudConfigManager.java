/*
 * A singleton that caches the parsed config and rereads it from CloudConfigRegistry's host. init
 * reads it once and notifies no one. load rereads it and compares it with the cached copy by its
 * string form. It then tells every load callback the outcome and, only when the config changed,
 * tells the change callbacks once per top-level key.
 */
package app.cloudconfig.manager;

import app.cloudconfig.host.CloudConfigCallback;
import app.cloudconfig.host.CloudConfigHost;
import app.cloudconfig.host.CloudConfigRegistry;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the cloud config, kept by the host as JSON under "cloud_config", and tells the callbacks
 * when it is loaded or changed.
 */
public class CloudConfigManager {

    private static final String KEY_CONFIG = "cloud_config";
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();

    private final List<CloudConfigCallback> loadCallbacks = new CopyOnWriteArrayList<>();
    private final List<app.cloudconfig.callback.CloudConfigCallback> changeCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Starts as an empty object and is only ever replaced by read's non-null result, so getConfig
     * never returns null.
     */
    private volatile JSONObject config = new JSONObject();
    /**
     * True only while load reads and compares; it is reset before any callback runs.
     */
    private volatile boolean loading;

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        config = read();
    }

    public JSONObject getConfig() {
        return config;
    }

    public boolean isLoading() {
        return loading;
    }

    public void addCallback(CloudConfigCallback callback) {
        if (callback != null && !loadCallbacks.contains(callback)) {
            loadCallbacks.add(callback);
        }
    }

    public void registerCallback(app.cloudconfig.callback.CloudConfigCallback callback) {
        if (callback != null && !changeCallbacks.contains(callback)) {
            changeCallbacks.add(callback);
        }
    }

    /**
     * Reads the stored config again; callbacks that answer false are dropped.
     */
    public void load(CloudConfigCallback callback) {
        addCallback(callback);
        loading = true;
        JSONObject loaded = read();
        // For example, if the stored text is {"1":{}} and the cache holds {}, updated is true:
        // load callbacks get (1, true) and change callbacks get section 1.
        boolean updated = !loaded.toString().equals(config.toString());
        config = loaded;
        loading = false;
        for (CloudConfigCallback cb : loadCallbacks) {
            if (!cb.onLoaded(updated ? 1 : 0, updated)) {
                // Removing inside the loop works because CopyOnWriteArrayList iterates over a
                // snapshot and throws no ConcurrentModificationException.
                loadCallbacks.remove(cb);
            }
        }
        if (updated) {
            for (Iterator<String> it = loaded.keys(); it.hasNext(); ) {
                // Keys that are not numbers become section 0, so several such keys all notify
                // section 0.
                int section = parse(it.next());
                for (app.cloudconfig.callback.CloudConfigCallback cb : changeCallbacks) {
                    // The return value of onChanged is ignored, and change callbacks are never
                    // dropped here.
                    cb.onChanged(section, false);
                }
            }
        }
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject read() {
        CloudConfigHost host = CloudConfigRegistry.getHost();
        // A missing host or a null stored string both give "{}", and invalid JSON is caught, so
        // read always returns an object.
        String json = host == null ? null : host.getString(KEY_CONFIG, "{}");
        try {
            return new JSONObject(json == null ? "{}" : json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
