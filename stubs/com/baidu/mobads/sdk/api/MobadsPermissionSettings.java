// Stand-in for the Baidu ad SDK (com.baidu.mobads): MobadsPermissionSettings, which permissions the SDK may use.
// The stand-in reads no device data, so the settings change nothing.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }
}
