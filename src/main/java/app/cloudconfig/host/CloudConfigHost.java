/*
 * Of these methods, CloudConfigManager reads only getString, with the key cloud_config and "{}" as
 * the default. A null result from the host is treated as an empty config.
 */
package app.cloudconfig.host;

/**
 * What the cloud config needs from the app: its identity and a place to keep values.
 */
public interface CloudConfigHost {

    String getChannel();

    String getFlavor();

    String getVersionName();

    String getSdkVersion();

    String getPackageName();

    String getCustomParam();

    void putLong(String key, Long value);

    String getString(String key, String defVal);

    String getAppId();

    void putString(String key, String value);
}
