/*
 * Resolves the ad configuration by preferring a JSON file saved earlier in the app's storage
 * directory and falling back to a bundled asset when that file is missing, empty or parses to no
 * ad entries. saveExternalAdConfig writes the very file that loadExternalAdConfig reads, so a save
 * changes what the next loadAdConfig returns. Both paths depend on FileUtils2.getStorageDir
 * returning a directory.
 */
package app.config5;

import android.text.TextUtils;

import app.device.AppInfo2;
import app.device.AssetUtils;
import app.device.FileUtils;
import app.device.FileUtils2;
import app.device.GsonUtils;
import app.log.LogHelper;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import java.io.File;

public class AdConfigSource {
    public static CmGameAdConfig loadAdConfig() {
        CmGameAdConfig adConfig = loadExternalAdConfig();
        // A saved config only counts if it parsed and its ad list has at least one entry;
        // otherwise the asset copy is used in its place, not merged with it.
        if (adConfig == null || adConfig.getAdConfig() == null || adConfig.getAdConfig().size() <= 0) {
            String data = AssetUtils.readAssetText(AppInfo2.getContext(), "cmgamesdk_ad_config.json");
            if (TextUtils.isEmpty(data)) {
                LogHelper.debug("gamesdk_AdPool", "getAdConfig asset file data not found");
                return null;
            }
            // Returns whatever GsonUtils.fromJson2 yields for the asset text, without checking
            // that its ad list is non-empty.
            return GsonUtils.fromJson2(CmGameAdConfig.class, data);
        }
        LogHelper.debug("gamesdk_AdPool", "getAdConfig from saved data");
        return adConfig;
    }

    public static void saveExternalAdConfig(String data) {
        File dir = FileUtils2.getStorageDir(AppInfo2.getContext());
        // Without a storage directory the data is dropped and nothing is reported to the caller.
        if (dir == null) {
            return;
        }
        FileUtils2.writeText(FileUtils.addSeparator(dir.getPath()) + "cmgamenet_ad_config.json", data);
    }

    private static CmGameAdConfig loadExternalAdConfig() {
        File dir = FileUtils2.getStorageDir(AppInfo2.getContext());
        if (dir == null) {
            return null;
        }
        String data = FileUtils2.readText(FileUtils.addSeparator(dir.getPath()) + "cmgamenet_ad_config.json");
        if (!TextUtils.isEmpty(data)) {
            return GsonUtils.fromJson2(CmGameAdConfig.class, data);
        }
        LogHelper.debug("gamesdk_AdPool", "external data empty");
        return null;
    }
}
