/*
 * Reports which action sheet item was tapped. ActionSheetDialog calls onItemClick with the item
 * position, and the listener answers the stored callbackId with status 0 and a tapIndex field.
 */
package ui.dialog;

import app.ui.dialog.ActionSheetDialog;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionSheetItemListener implements ActionSheetDialog.ActionSheetListener {

    /**
     * 所属的弹窗模块
     */
    public final DialogModule module;

    /**
     * android 侧对应的 API 回调函数
     */
    public final IApiCallback callback;

    /**
     * 当前 callbackId 标识
     */
    public final String callbackId;

    public ActionSheetItemListener(DialogModule module, IApiCallback callback, String callbackId) {
        this.module = module;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public final void onItemClick(int position) {
        JSONObject successJson = new JSONObject();
        try {
            // The position is passed through unchanged, so tapping the item at position 2 gives
            // tapIndex 2.
            successJson.put("tapIndex", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(AbsModule.packageResultData(callbackId, 0, successJson));
    }
}
