/*
 * Immutable holder: the id is set once in the constructor.
 */
package app.core.common.auth;

/** The app id of an outside SDK (QQ). */
public class AppIdConfig {
    public final String appId;

    public AppIdConfig(String appId) {
        this.appId = appId;
    }
}
