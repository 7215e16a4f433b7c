/*
 * Answers a click on a dialog's cancel button with status 0 and cancel set to true, under the
 * stored transId.
 */
package ui.dialog;

import android.view.View;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话框取消按钮点击事件监听器
 */
public final class CancelClickListener implements View.OnClickListener {

    /**
     * 所属的弹窗模块
     */
    public final DialogModule module;

    /**
     * android 侧对应的 API 回调函数
     */
    public final IApiCallback callback;

    /**
     * 当前 transId 标识
     */
    public final String transId;

    public CancelClickListener(DialogModule module, IApiCallback callback, String transId) {
        this.module = module;
        this.callback = callback;
        this.transId = transId;
    }

    @Override
    public final void onClick(View view) {
        JSONObject resJson = new JSONObject();
        try {
            resJson.put("cancel", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cancelling still uses status 0. Callers can tell it apart from confirming only by the
        // cancel key, since ConfirmClickListener sends confirm instead.
        callback.onResult(AbsModule.packageResultData(transId, 0, resJson));
    }
}
