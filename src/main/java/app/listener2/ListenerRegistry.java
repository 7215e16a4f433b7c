/*
 * Keeps one process-wide list of Listener callbacks that any caller can add to or remove from, and
 * notifyListeners calls them in registration order. The three list methods lock on the registry,
 * so changes and notifications never interleave.
 */
package app.listener2;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听器注册集合
 */
public class ListenerRegistry {

    /**
     * 单例
     */
    public static ListenerRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class is initialized, and the registry built, only when it is first touched; the
     * JVM makes that initialization thread-safe without explicit locking.
     */
    public static final class InstanceHolder {
        private static final ListenerRegistry instance = new ListenerRegistry();

        public static ListenerRegistry getInstance() {
            return instance;
        }
    }

    private List<Listener> listeners = new ArrayList<>();

    private ListenerRegistry() {
    }

    /**
     * 通知所有已注册的监听器
     */
    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onNotified();
            }
        }
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public interface Listener {

        void onNotified();
    }
}
