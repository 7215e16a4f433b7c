/*
 * Callback that receives a NetworkChangeEvent whenever the device's network state changes.
 */
package app.launcher;

/** Hears the device's network changes. */
public interface NetworkChangeListener {
    void onNetworkChanged(NetworkChangeEvent event);
}
