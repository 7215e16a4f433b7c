/*
 * Vibrates the device briefly or at length on request, after checking the VIBRATE permission. When
 * the permission is granted, the vibration runs and success is reported at once. Otherwise the
 * call's event, params and callback are bundled into a CallbackRequest and handed to the
 * container's permission request, and the callback is not answered here.
 */
package app.module.runtime.media;

import android.content.Context;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import app.module.runtime.CallbackRequest;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

@LetoApi(names = {"vibrateShort", "vibrateLong"})
public final class VibrateModule extends AbsModule {
    public VibrateModule(Context context) {
        super(context);
    }

    public final void vibrateLong(String event, String params, IApiCallback callback) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.VIBRATE") == 0) {
            ((Vibrator) this.mContext.getSystemService("vibrator")).vibrate(400L);
            callback.onResult(AbsModule.packageResultData(event, 0, null));
            return;
        }
        // Permission missing: ask the container and retry through the request
        CallbackRequest callbackRequest = new CallbackRequest();
        callbackRequest.event = event;
        callbackRequest.params = params;
        callbackRequest.callback = callback;
        this.mLetoContainer.onPermissionRequested(new String[]{"android.permission.VIBRATE"}, callbackRequest);
    }

    public final void vibrateShort(String event, String params, IApiCallback callback) {
        if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.VIBRATE") == 0) {
            ((Vibrator) this.mContext.getSystemService("vibrator")).vibrate(15L);
            callback.onResult(AbsModule.packageResultData(event, 0, null));
            return;
        }
        CallbackRequest callbackRequest = new CallbackRequest();
        callbackRequest.event = event;
        callbackRequest.params = params;
        callbackRequest.callback = callback;
        // Same hand-off as in vibrateLong, with the request carrying the short call's own event,
        // params and callback.
        this.mLetoContainer.onPermissionRequested(new String[]{"android.permission.VIBRATE"}, callbackRequest);
    }
}
