/*
 * Creates the shared "cmgame_sdk" store when the class first loads, using whatever context
 * AppInfo2 returns at that moment.
 */
package app.device;

public class SpStoreHolder {
    private static KeyValueStore store = new SharedPrefsStore(AppInfo2.getContext(), "cmgame_sdk");

    public static KeyValueStore getStore() {
        return store;
    }
}
