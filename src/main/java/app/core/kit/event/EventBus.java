package app.core.kit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import m.l.b_2;

/**
 * The app's in-process messages by key: any bus posts to the subscribers of every bus, on the
 * posting thread. Each bus drops its own subscriptions with unregister.
 */
public class EventBus {
    private static final Map<String, List<b_2<Object>>> subscribers = new ConcurrentHashMap<>();
    private final List<Object[]> own = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void subscribe(String key, b_2<T> callback) {
        b_2<Object> cb = (b_2<Object>) callback;
        List<b_2<Object>> list = subscribers.get(key);
        if (list == null) {
            subscribers.putIfAbsent(key, new CopyOnWriteArrayList<b_2<Object>>());
            list = subscribers.get(key);
        }
        list.add(cb);
        own.add(new Object[]{key, cb});
    }

    public void post(String key, Object value) {
        List<b_2<Object>> list = subscribers.get(key);
        if (list == null) {
            return;
        }
        for (b_2<Object> cb : list) {
            cb.call(value);
        }
    }

    public void unregister() {
        for (Object[] o : own) {
            List<b_2<Object>> list = subscribers.get((String) o[0]);
            if (list != null) {
                list.remove(o[1]);
            }
        }
        own.clear();
    }
}
