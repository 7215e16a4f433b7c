/*
 * A static registry of sync listeners. register adds each non-null listener only once.
 * notifySynced, which can only be called inside the package, calls every listener in the order
 * they registered.
 */
package app.member;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners told each time a membership sync has finished.
 */
public class MemberSyncHelper {

    /**
     * Copy-on-write, so a listener can register during notifySynced without breaking the loop. The
     * loop keeps seeing the list as it was when it started.
     */
    private static final List<SyncListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(SyncListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static void notifySynced(Member member) {
        for (SyncListener listener : listeners) {
            listener.onSynced(member);
        }
    }

    public interface SyncListener {
        void onSynced(Member member);
    }
}
