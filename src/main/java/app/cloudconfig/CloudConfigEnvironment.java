/*
 * Supplies the host values the cloud config library asks for. Channel, flavor, SDK version,
 * package name and custom parameter are fixed values. Stored strings and longs go through SpUtil
 * with "_" plus the game id appended to each key, so each game keeps its own values.
 */
package app.cloudconfig;

import android.text.TextUtils;

import app.device.AppInfo2;
import app.device.SpUtil;
import app.device.BuildInfo;
import app.cloudconfig.host.CloudConfigHost;

public class CloudConfigEnvironment implements CloudConfigHost {

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getFlavor() {
        return "";
    }

    @Override
    public String getVersionName() {
        String versionName = BuildInfo.getVersionName();
        // A null or empty version name gives "", and any other value has its spaces removed, for
        // example "1.2 beta" becomes "1.2beta".
        if (!TextUtils.isEmpty(versionName)) {
            return versionName.replace(" ", "");
        }
        return "";
    }

    @Override
    public String getSdkVersion() {
        return String.valueOf(21);
    }

    @Override
    public String getPackageName() {
        return "com.cmcm.cheetahfun_sdk";
    }

    @Override
    public String getCustomParam() {
        return "";
    }

    @Override
    public void putLong(String key, Long value) {
        // Key "k" with game id "g" is stored as "k_g"; getString and putString use the same scheme
        // so they read back what was written.
        SpUtil.putLong(key + "_" + AppInfo2.getGameId(), value);
    }

    @Override
    public String getString(String key, String defVal) {
        return SpUtil.getString(key + "_" + AppInfo2.getGameId(), defVal);
    }

    @Override
    public String getAppId() {
        return AppInfo2.getGameId();
    }

    @Override
    public void putString(String key, String value) {
        SpUtil.putString(key + "_" + AppInfo2.getGameId(), value);
    }
}
