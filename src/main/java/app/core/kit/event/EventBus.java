/*
 * subscribers is static, so all instances share one map from key to list. own records this
 * instance's key and callback pairs so that unregister removes exactly those. A value posted under
 * a key with no subscribers is dropped.
 */
package app.core.kit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import m.l.EventSubscriber;

/**
 * The app's in-process messages by key: any bus posts to the subscribers of every bus, on the
 * posting thread. Each bus drops its own subscriptions with unregister.
 */
public class EventBus {
    private static final Map<String, List<EventSubscriber<Object>>> subscribers = new ConcurrentHashMap<>();
    private final List<Object[]> own = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void subscribe(String key, EventSubscriber<T> callback) {
        EventSubscriber<Object> cb = (EventSubscriber<Object>) callback;
        List<EventSubscriber<Object>> list = subscribers.get(key);
        // putIfAbsent followed by get makes subscribers that race on a new key end up on the same
        // list.
        if (list == null) {
            subscribers.putIfAbsent(key, new CopyOnWriteArrayList<EventSubscriber<Object>>());
            list = subscribers.get(key);
        }
        list.add(cb);
        // Subscribing the same callback twice adds it twice, and it is then called twice per post.
        own.add(new Object[]{key, cb});
    }

    public void post(String key, Object value) {
        List<EventSubscriber<Object>> list = subscribers.get(key);
        if (list == null) {
            return;
        }
        for (EventSubscriber<Object> cb : list) {
            // Callbacks run one after another in subscription order; the copy-on-write list lets a
            // callback unsubscribe during a post.
            cb.call(value);
        }
    }

    public void unregister() {
        for (Object[] o : own) {
            List<EventSubscriber<Object>> list = subscribers.get((String) o[0]);
            if (list != null) {
                list.remove(o[1]);
            }
        }
        own.clear();
    }
}
