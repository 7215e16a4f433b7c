/*
 * Callbacks a shortcut feature invokes on toggling, on enabled-state changes, and when a result or
 * entry data is reported.
 */
package app.shortcut;

public interface ShortcutCallback {
    void onToggled(boolean enabled);
    void onEnabledChanged(boolean top);
    void onResultReported(boolean isSuccess, String sceneId, String gameId, String shortcutName);
    void onDataReported(String enter, String sceneId, String gameId);
}
