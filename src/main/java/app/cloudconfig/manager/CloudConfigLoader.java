/*
 * A singleton shortcut whose reload rereads the stored config through CloudConfigManager.load,
 * without adding a callback.
 */
package app.cloudconfig.manager;

public class CloudConfigLoader {

    private static final CloudConfigLoader INSTANCE = new CloudConfigLoader();

    public static CloudConfigLoader getInstance() {
        return INSTANCE;
    }

    public void reload() {
        CloudConfigManager.getInstance().load(null);
    }
}
