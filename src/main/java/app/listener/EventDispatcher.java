/*
 * Keeps one process-wide list of listeners and calls each one with a game type when dispatch is
 * called. All three methods lock the same instance, so listeners run on the dispatching thread
 * while that lock is held.
 */
package app.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 回调管理类
 */

public class EventDispatcher {

    private List<Listener> listeners = new ArrayList<>();

    private EventDispatcher() {
    }

    /**
     * The nested holder creates the single instance when it is first reached, through
     * class-loading rules.
     */
    public static final class Holder {
        private static final EventDispatcher instance = new EventDispatcher();

        public static EventDispatcher getInstance() {
            return instance;
        }

    }

    public static EventDispatcher getInstance() {
        return Holder.getInstance();
    }

    public synchronized void dispatch(int gameType) {

        for (Listener listener : listeners) {
            if (listener != null){
                listener.onChanged(gameType);
            }
        }
    }

    public synchronized void addListener(Listener listener) {
        // Duplicates are found with equals, so adding the same listener twice keeps one entry.
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        if (listener != null){
            listeners.remove(listener);
        }
    }


    public interface Listener {

        /**
         * 数据更改
         */
        void onChanged(int gameType);
    }
}
