/*
 * Handles the setEnableDebug bridge call. It parses the JSON params, reads the enableDebug flag
 * and passes it to WebView's global remote-debugging switch. The callback gets status 0 once the
 * switch is set. It gets status 1 when the params are not valid JSON or the platform level is
 * below 19.
 */
package app.debug;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "setEnableDebug"
})
public final class StorageModule extends AbsModule {

    public StorageModule(Context context) {
        super(context);
    }

    /**
     * 设置是否打开调试开关
     *
     * @param event        当前 API 回调事件标记
     * @param params       接口附加参数，需要自行解析
     * @param callCallback 调用回调
     */
    public final void setEnableDebug(String event, String params, IApiCallback callCallback) {
        JSONObject proxyParams;
        try {
            proxyParams = new JSONObject(params);
            // optBoolean yields false when the key is absent, so a call without enableDebug turns
            // debugging off.
            final boolean enableDebug = proxyParams.optBoolean("enableDebug");
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(enableDebug);
                callCallback.onResult(packageResultData(event, 0, null));
                return;
            }
        } catch (JSONException e) {
            LetoTrace.w("JsApi", "setEnableDebug, assemble data to json error!");
        }

        callCallback.onResult(packageResultData(event, 1, null));
    }
}
