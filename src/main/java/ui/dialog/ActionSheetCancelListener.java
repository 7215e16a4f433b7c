/*
 * Turns cancelling the action sheet dialog into a callback result. Unlike the other dialog
 * listeners, it sends a raw JSON string with errCode 2 and errMsg rather than a packageResultData
 * result, and it holds no callbackId.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionSheetCancelListener implements DialogInterface.OnCancelListener {

    /**
     * 所属的弹窗模块
     */
    public final DialogModule module;

    /**
     * android 侧对应的 API 回调函数
     */
    public final IApiCallback callback;

    public ActionSheetCancelListener(DialogModule module, IApiCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errCode", 2);
            jsonObject.put("errMsg", "showActionSheet cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(jsonObject.toString());
    }
}
