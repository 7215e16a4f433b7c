/*
 * Single no-argument callback signalling a configuration change; it carries no detail of what
 * changed.
 */
package app.config;

public interface ConfigChangeListener {
    void onConfigChanged();
}
