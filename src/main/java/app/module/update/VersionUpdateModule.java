/*
 * Serves two script calls about app updates. checkVersion installs a progress listener bound to
 * this module and publishes "onAppCheckForUpdate" with hasUpdate false as a subscriber event,
 * without using the callback. applyVersionUpdate unzips the file at packagePath into the app's
 * source directory. It replies status 0 when the unzip succeeds and status 1 otherwise.
 */
package app.module.update;

import android.content.Context;
import android.text.TextUtils;

import app.process.zip.ZipUtil;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.util.StorageUtil;

import java.io.File;

import org.json.JSONObject;

@LetoApi(names = {"checkVersion", "applyVersionUpdate"})
public final class VersionUpdateModule extends AbsModule {
    private AppConfig config;
    private String packagePath;
    private String baseUrl = "http://downloads.example/sdkgame/wxgame/";
    private String tempPath;
    public IProgressListener progressListener;

    // Static entry point that lets VersionProgressListener reach the inherited
    // notifyServiceSubscribeHandler on a given module.
    public static void notifySubscribers(VersionUpdateModule module, String event, String data) {
        module.notifyServiceSubscribeHandler(event, data);
    }

    public VersionUpdateModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
        this.tempPath = config.getMiniAppTempPath(context);
    }

    public void applyVersionUpdate(String event, String params, IApiCallback callback) {
        // A null path and an empty path both end in status 1. Only a non-empty path reaches the
        // unzip.
        if(this.packagePath != null) {
            // The target directory is looked up per app id through StorageUtil, not taken from
            // tempPath.
            String sourceDir = StorageUtil.getMiniAppSourceDir(this.mContext, this.config.getAppId()).getAbsolutePath();
            boolean unpacked = TextUtils.isEmpty(this.packagePath) ? false : ZipUtil.unzip(new File(this.packagePath).getPath(), sourceDir);
            if(unpacked) {
                callback.onResult(AbsModule.packageResultData(event, 0, null));
            }
            else {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        }
        else {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    public void checkVersion(String event, String params, IApiCallback callback) {
        // Each call replaces any earlier listener. The new one keeps a reference to this module so
        // that a later progress of 100 can raise onAppUpdateReady.
        this.progressListener = new VersionProgressListener(this);
        // Always reports that no update is available
        JSONObject result = new JSONObject();
        try {
            result.put("hasUpdate", false);
        }
        catch(Exception e) {
            LetoTrace.e("JsApi", "checkVersion parse params exception");
        }

        // The result is sent as a subscriber event, and the IApiCallback passed in is not called.
        this.notifyServiceSubscribeHandler("onAppCheckForUpdate", result);
    }
}
