/*
 * Bridges getClipboardData and setClipboardData onto the system ClipboardManager as plain text.
 * Reads wrap the clip text in a data field with status 0. Writes take the data field from the JSON
 * params and answer with status 0 and no payload. Either call answers status 1 only when a
 * JSONException is thrown.
 */
package app.module.runtime.media;

import android.content.ClipboardManager;
import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取&设置剪贴板数据
 */
@LetoApi(names = {
        "setClipboardData",
        "getClipboardData"
})
public final class ClipboardModule extends AbsModule {

    /**
     * 构造器
     *
     * @param context 安卓的context
     */
    public ClipboardModule(Context context) {
        super(context);
    }

    /**
     * 获取剪贴板的数据
     *
     * @param callbackId 标识
     * @param paramString       参数
     */
    public final void getClipboardData(String callbackId, String paramString, IApiCallback callback) {
        // Only JSONException is caught here, so only a failed put below leads to the status 1
        // reply.
        try {
            // 安卓的剪贴板管理对象
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            JSONObject localJSONObject = new JSONObject();
            // 剪贴板为空时返回空字符串
            CharSequence text = clipboardManager.getText();
            // A null clip becomes the empty string, so a successful reply always carries a data
            // key.
            localJSONObject.put("data", text == null ? "" : text.toString());
            // 返回的结果
            callback.onResult(AbsModule.packageResultData(callbackId, 0, localJSONObject));
        } catch (JSONException localJSONException) {
            // 出现异常，以失败形式返回数据
            callback.onResult(AbsModule.packageResultData(callbackId, 1, null));
        }
    }

    /**
     * 设置剪贴板的数据
     *
     * @param callbackId 标识
     * @param paramString       参数
     */
    public final void setClipboardData(String callbackId, String paramString, IApiCallback callback) {
        try {
            // 安卓的剪贴板管理对象
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 设置剪贴板管理的数据
            clipboardManager.setText(new JSONObject(paramString).optString("data"));
            // 返回成功的结果
            callback.onResult(AbsModule.packageResultData(callbackId, 0, null));
        } catch (JSONException localJSONException) {
            // 出现异常，以失败形式返回数据
            callback.onResult(AbsModule.packageResultData(callbackId, 1, null));
        }
    }

}
