package app.module.user;

import game.request.PropertyFetcher;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts PropertyFetcher results for getUserProperty. A failure replies status 1 with errCode and
 * errMsg. A success replies status 0 with the bean's property under "property".
 */
public final class PropertyCallback implements PropertyFetcher.PropertyCallback {
    public final IApiCallback callback;
    public final String callbackId;
    public final UserModule userModule;

    public PropertyCallback(UserModule userModule, IApiCallback callback, String callbackId) {
        super();
        this.userModule = userModule;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onFail(String errCode, String errMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("errCode", errCode);
            result.put("errMsg", errMsg);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        UserModule.replyPropertyError(this.userModule, this.callback, this.callbackId, result);
    }

    @Override
    public void onSuccess(MgcPropertyResultBean bean) {
        JSONObject result = new JSONObject();
        // A null bean sends no reply, so the script's callback is not called in that case.
        if(bean != null) {
            try {
                // With org.json, putting a null value removes the key, so a null property gives a
                // reply with no "property" field.
                result.put("property", bean.getTtProperty());
            }
            catch(JSONException e) {
                e.printStackTrace();
            }

            UserModule.replyPropertyData(this.userModule, this.callback, this.callbackId, result);
        }
    }
}
