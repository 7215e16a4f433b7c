/*
 * Serves getMenuButtonBoundingClientRect by asking the container for the menu button's Rect and
 * returning its edges and size as JSON with status 0.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.Rect;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get MenuButton of container
 */
@LetoApi(names = {
        "getMenuButtonBoundingClientRect"
})
public final class MenuButtonModule extends AbsModule {

    public MenuButtonModule(Context context) {
        super(context);
    }


    /**
     * get position of MenuButton
     */
    public final void getMenuButtonBoundingClientRect(String transId, String params, IApiCallback callback) {
        JSONObject reData= new JSONObject();
        Rect rect = mLetoContainer.getMenuButtonBoundingClientRect();
        try {
            reData.put("left", rect.left);
            reData.put("top", rect.top);
            reData.put("right", rect.right);
            reData.put("bottom", rect.bottom);
            // Width and height come from Rect as right minus left and bottom minus top, so left 10
            // and right 98 give width 88.
            reData.put("width", rect.width());
            reData.put("height", rect.height());
        } catch (JSONException e) {
        }

        // Status 0 is sent even if a put failed, since the catch above is empty.
        callback.onResult(AbsModule.packageResultData(transId, 0, reData));
    }
}
