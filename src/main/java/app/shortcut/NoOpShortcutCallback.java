/*
 * Implements every shortcut callback with an empty body, so it can be passed wherever a callback
 * is required but no reaction is wanted.
 */
package app.shortcut;

public class NoOpShortcutCallback implements ShortcutCallback{
    @Override
    public void onToggled(boolean enabled) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onResultReported(boolean isSuccess, String shortcuName, String sceneId, String lockScr) {
    }

    @Override
    public void onDataReported(String enter, String sceneId, String lockScr) {
    }
}
