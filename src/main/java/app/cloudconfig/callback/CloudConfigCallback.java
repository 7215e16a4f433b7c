/*
 * After an updated load, CloudConfigManager calls onChanged once for each top-level key.
 */
package app.cloudconfig.callback;

/**
 * Told when the values of a section have changed.
 */
public interface CloudConfigCallback {

    boolean onChanged(int section, boolean fastCallback);
}
