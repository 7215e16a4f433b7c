/*
 * Front door for one Activity's API calls, built from a ModuleManager and an
 * ActivityFallbackModule. Each invoke or activity result is first offered to the manager, and only
 * when it reports no handler is the same call passed to the fallback, so a module always takes
 * precedence over the fallback for a shared event. Resume and pause reach the modules only;
 * destroy tears down both.
 */
package app.module.runtime;

import android.app.Activity;
import android.content.Intent;

import app.module.callback.ActivityFallbackModule;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

/**
 * 只做三件事:Activity 生命周期
 * 调用 module
 * fallback
 */
public final class ModuleDispatcher {

    /**
     * Created in the constructor; after destroy its maps are empty, so every later invoke drops
     * through to the fallback.
     */
    private ModuleManager moduleManager;
    private ActivityFallbackModule activityHandler;

    public ModuleDispatcher(Activity activity, AppConfig config) {
        moduleManager = new ModuleManager(activity, config);
        activityHandler = new ActivityFallbackModule(activity);
    }

    public final void destroy() {
        if (moduleManager != null) {
            moduleManager.destroyModules();
        }
        if (activityHandler != null) {
            activityHandler.destroy();
        }
    }

    /**
     * The fallback sees a request code only when no registered ActivityResultListener claims it.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (moduleManager != null &&
                moduleManager.dispatchActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (activityHandler != null) {
            activityHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Events with no module registered under that exact name go to the fallback with the same
     * params and callback.
     */
    public final void dispatchInvoke(String event, String params, IApiCallback callback) {
        if (moduleManager != null &&
                moduleManager.invokeModule(event, params, callback)) {
            return;
        }
        if (activityHandler != null) {
            activityHandler.invoke(event, params, callback);
        }
    }

    /**
     * The fallback handler gets no resume or pause notice.
     */
    public final void onResume() {
        if (moduleManager != null) {
            moduleManager.resumeModules();
        }
    }

    public final void onPause() {
        if (moduleManager != null) {
            moduleManager.pauseModules();
        }
    }

}
