/*
 * Answers the loadSubpackage call from the game script. It reads "name" from the JSON params. When
 * both the temp path and the name are non-empty, it replies status 0 with an empty "scripts"
 * array. Any other case replies status 1 with no data, including params that do not parse.
 */
package app.module.update;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"loadSubpackage"})
public final class SubpackageModule extends AbsModule {
    private String downloadUrl = "http://downloads.example/sdkgame/wxgame/";
    private AppConfig config;
    private String sourcePath;
    private String tempPath;

    public SubpackageModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
        // Both paths are read from the config once, at construction. The handler checks only
        // tempPath, so an empty temp path makes every call fail.
        this.tempPath = config.getMiniAppTempPath(context);
        this.sourcePath = config.getMiniAppSourcePath(context);
    }

    public void loadSubpackage(String event, String params, IApiCallback callback) {
        try {
            // optString gives an empty string when "name" is absent, which fails the check below.
            // Malformed params throw JSONException, and the outer catch answers status 1.
            String name = new JSONObject(params).optString("name");
            if(!TextUtils.isEmpty(this.tempPath)) {
                if(!TextUtils.isEmpty(name)) {
                    // Subpackages are not split out; report an empty script list
                    JSONObject result = new JSONObject();
                    try {
                        result.put("scripts", new JSONArray());
                    }
                    catch(JSONException ignored) {
                    }

                    // The early return keeps the status 1 reply below from also being sent.
                    callback.onResult(AbsModule.packageResultData(event, 0, result));
                    return;
                }
            }

            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
        catch(Exception e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }
}
