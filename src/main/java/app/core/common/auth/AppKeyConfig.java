/*
 * Immutable pair: both public final fields are set once in the constructor.
 */
package app.core.common.auth;

/** The app id and secret that the app's API signs with. */
public class AppKeyConfig {
    public final String appid;
    public final String secret;

    public AppKeyConfig(String appid, String secret) {
        this.appid = appid;
        this.secret = secret;
    }
}
