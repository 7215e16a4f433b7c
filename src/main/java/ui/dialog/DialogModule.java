package ui.dialog;

import android.content.Context;

import app.ui.dialog.ActionSheetDialog;
import app.ui.dialog.ModalDialog;

import com.pelnefen.game.base.util.ColorUtil;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗模块: showModal shows a dialog with a confirm and an optional cancel button, showActionSheet a
 * list of items; the tapped button or item answers the call.
 */
@LetoApi(names = {"showModal", "showActionSheet"})
public final class DialogModule extends AbsModule {

    public DialogModule(Context context) {
        super(context);
    }

    private static JSONObject parse(String params) {
        try {
            return new JSONObject(params);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public final void showModal(String event, String params, IApiCallback callback) {
        JSONObject json = parse(params);
        ModalDialog dialog = new ModalDialog(mContext);
        dialog.setTitleText(json.optString("title"));
        dialog.setMessageText(json.optString("content"));
        if (json.optBoolean("showCancel", true)) {
            dialog.setLeftButton(json.optString("cancelText", "取消"), new CancelClickListener(this, callback, event));
            dialog.setLeftButtonTextColor2(json.optString("cancelColor", "#000000"));
        }
        dialog.setRightButton(json.optString("confirmText", "确定"), new ConfirmClickListener(this, callback, event));
        dialog.setRightButtonTextColor2(json.optString("confirmColor", "#3CC51F"));
        dialog.show();
    }

    public final void showActionSheet(String event, String params, IApiCallback callback) {
        JSONObject json = parse(params);
        List<String> items = new ArrayList<>();
        JSONArray itemList = json.optJSONArray("itemList");
        for (int i = 0; itemList != null && i < itemList.length(); i++) {
            items.add(itemList.optString(i));
        }
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.setItems(items, ColorUtil.parseColor(json.optString("itemColor", "#000000")));
        dialog.setListener(new ActionSheetItemListener(this, callback, event));
        dialog.setOnCancelListener(new ActionSheetCancelListener(this, callback));
        dialog.show();
    }
}
