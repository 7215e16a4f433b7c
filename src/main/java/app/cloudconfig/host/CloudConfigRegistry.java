/*
 * Volatile holder of the app's CloudConfigHost; until setHost runs, CloudConfigManager reads an
 * empty config.
 */
package app.cloudconfig.host;

public class CloudConfigRegistry {

    private static volatile CloudConfigHost host;

    public static void setHost(CloudConfigHost configHost) {
        host = configHost;
    }

    public static CloudConfigHost getHost() {
        return host;
    }
}
