/*
 * Immutable carrier for the network state reported to NetworkChangeListener.
 */
package app.launcher;

import android.net.NetworkInfo;

/** The device's network changed: its new state. */
public final class NetworkChangeEvent {
    /**
     * Set once in the constructor, and null if null is passed.
     */
    private final NetworkInfo.State state;

    public NetworkChangeEvent(NetworkInfo.State state) {
        this.state = state;
    }

    public NetworkInfo.State getState() {
        return state;
    }
}
