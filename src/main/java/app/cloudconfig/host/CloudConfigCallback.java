/*
 * CloudConfigManager.load always passes either persistType 1 with updated true, or 0 with updated
 * false.
 */
package app.cloudconfig.host;

/**
 * Told when a load has finished: persistType above 0 means the values were stored, updated that
 * they changed. Returning true keeps the callback for later loads.
 */
public interface CloudConfigCallback {

    boolean onLoaded(int persistType, boolean updated);
}
