/*
 * Runnable that delivers one API result: on run it packs the callback id, code and JSON data into
 * a single string with AbsModule.packageResultData and passes it to the callback's onResult.
 */
package app.module.runtime;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONObject;

public final class ResultRunnable implements Runnable {
    public final AbsModule apiModule;
    public final IApiCallback callback;
    public final String callbackId;
    public final int resultCode;
    public final JSONObject resultData;

    public ResultRunnable(AbsModule module, IApiCallback callback, String callbackId, int resultCode, JSONObject resultData) {
        this.apiModule = module;
        this.callback = callback;
        this.callbackId = callbackId;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public final void run() {
        // With a null callback the packed result is never built and the result is dropped without
        // error.
        if (this.callback != null) {
            this.callback.onResult(AbsModule.packageResultData(this.callbackId, this.resultCode, this.resultData));
        }

    }
}
