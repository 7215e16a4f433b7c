/*
 * Reads a named asset file as text and maps it with Gson onto the requested class, returning null
 * instead of throwing when the file is missing or empty, when parsing fails, or when Gson yields
 * null. Each case is logged with the file name or the raw JSON.
 */
package app.config5;

import android.text.TextUtils;

import app.device.AppInfo2;
import app.device.AssetUtils;
import app.log.LogHelper;

import com.google.gson.Gson;

public class GameDataLoader {
    public static <DataBean> DataBean loadFromAssets(String fileName, Class<DataBean> clazz) {
        String dataJson = AssetUtils.readAssetText(AppInfo2.getContext(), fileName);
        if (TextUtils.isEmpty(dataJson)) {
            LogHelper.debug("gamesdk_GameData", "DataFromAssets Assets file data not found fileName: " + fileName);
            return null;
        }
        try {
            // A new Gson instance per call; parse errors arrive as exceptions from fromJson and
            // are caught below.
            DataBean data = new Gson().fromJson(dataJson, clazz);
            if (data == null) {
                LogHelper.error("gamesdk_GameData", "DataFromAssets data is null fileName: " + fileName + " dataJson: " + dataJson);
            }
            return data;
        } catch (Exception e) {
            LogHelper.error("gamesdk_GameData", "DataFromAssets parse assets CmGameClassifyInfo data error dataJson: " + dataJson);
            LogHelper.errorWithThrowable("gamesdk_GameData", "DataFromAssets parse assets CmGameClassifyInfo data error", e);
            return null;
        }
    }
}
