/*
 * Serves the requestMidasPayment JS API. It checks the request JSON, builds a CustomPayParam, and
 * either starts payment through MgcPayUtil or first sends the user through a login flow when no
 * user token is stored. The login listeners in this package call back into startPay once login,
 * and for third-party login the account sync, succeeds. Payment results arrive later as
 * PayResultEvent on the EventBus, and onPayment reports them through the callback and callback id
 * saved by the latest request. The module registers with EventBus when it is built and unregisters
 * in onDestroy.
 */
package app.leto.payment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.api.bean.CustomPayParam;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.utils.MgcPayUtil;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.model3.PayResultEvent;
import app.login.LoginDialogFactory;
import app.launcher.ModuleBridge;
import app.model.ShareParams;

@LetoApi(names = {
        "requestMidasPayment"
})
public final class MidasPaymentModule extends AbsModule {
    private AppConfig appConfig;
    // Static, so every instance shares it and each request overwrites it; onPayment reads it and
    // onDestroy sets it to null.
    public static IApiCallback callback;
    // Id of the latest request; it is paired with the static callback when a payment result is
    // reported.
    public String callbackId;

    public MidasPaymentModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        // The isRegistered check keeps this instance from registering twice, since EventBus throws
        // on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // contextOf, contextFor and contextFromModule all return the same mContext; the listener
    // classes use them to reach it.
    public static Context contextOf(MidasPaymentModule module) {
        return module.mContext;
    }

    // Lets the listener classes read the app id that startPay needs.
    public static AppConfig getAppConfig(MidasPaymentModule module) {
        return module.appConfig;
    }

    public static Context contextFor(MidasPaymentModule module) {
        return module.mContext;
    }

    public static Context contextFromModule(MidasPaymentModule module) {
        return module.mContext;
    }

    // Every path to payment ends here: directly from requestMidasPayment, or from
    // PayMgcLoginListener or SyncPayListener after login.
    public final void startPay(String appId, CustomPayParam payParam) {
        MgcPayUtil.startPay(mContext, appId, payParam);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        callback = null;
    }

    // In BACKGROUND mode EventBus calls this off the main thread: on its background executor when
    // the event is posted from the main thread, otherwise on the posting thread.
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onPayment(PayResultEvent event) {
        Log.d("JsApi", "eventbus: onPayment");
        String eventAppId = event.getAppId();
        AppConfig config = this.appConfig;
        // Events for other app ids are ignored, so the stored callback is not used for them.
        if (config.getAppId().equals(eventAppId)) {
            JSONObject json;
            // Status 1 is reported as code 0 with orderId; any other status is reported as code 1
            // with errCode and errMsg.
            if (event.getStatus() == 1) {
                json = new JSONObject();

                try {
                    json.put("orderId", event.getOrderId());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                this.handlerCallBackResult(callback, callbackId, 0, json);
            } else {
                json = new JSONObject();

                try {
                    json.put("errCode", event.getErrCode());
                    json.put("errMsg", event.getErrMsg());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                this.handlerCallBackResult(callback, callbackId, 1, json);
            }
        }
    }

    public final void requestMidasPayment(String callbackId, String data, IApiCallback apiCallback) {
        JSONObject json;
        JSONObject jsonObject;
        // When payment is unsupported, the caller gets code 1 with that errMsg and nothing else
        // runs.
        if (!ModuleBridge.isPaySupported()) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("errMsg", "unsupport pay");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            apiCallback.onResult(AbsModule.packageResultData(callbackId, 1, jsonObject));
            return;
        }

        // On a JSON error the values read so far are kept and the quantity falls back to 1
        double offerId = 1.0D;

        String mode = "";
        int env = 1;
        String type = "";
        int typeId = 0;
        try {
            jsonObject = new JSONObject(data);

            // A missing mode ends the request with code 1 and a localized message looked up by
            // resource name.
            if (!jsonObject.has("mode")) {
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("errMsg", mContext.getResources().getString(MResource.getIdByName(mContext, "R.string.leto_error_payment_parament_model_null")));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                apiCallback.onResult(AbsModule.packageResultData(callbackId, 1, json1));
                return;
            }
            mode = jsonObject.getString("mode");

            // env, offerId, currencyType, platform and zoneId are only read, their values are not used
            if (jsonObject.has("env")) {
                jsonObject.getInt("env");
            }
            // env holds the origin field, default 1, and becomes the pay param's origin.
            env = jsonObject.optInt("origin", 1);

            type = jsonObject.optString("type", "");
            typeId = jsonObject.optInt("type_id", 0);
            // Without offerId the request fails with code 1, like a missing mode; with it,
            // buyQuantity alone feeds the price.
            if (jsonObject.has("offerId")) {
                jsonObject.getString("offerId");
                if (jsonObject.has("currencyType")) {
                    jsonObject.getString("currencyType");
                }

                if (jsonObject.has("platform")) {
                    jsonObject.getString("platform");
                }

                if (jsonObject.has("zoneId")) {
                    jsonObject.getString("zoneId");
                }

                if (jsonObject.has("buyQuantity")) {
                    offerId = jsonObject.optDouble("buyQuantity");
                }
            } else {
                json = new JSONObject();
                try {
                    json.put("errMsg", mContext.getResources().getString(MResource.getIdByName(mContext, "R.string.leto_error_payment_parament_offerid_null")));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                apiCallback.onResult(AbsModule.packageResultData(callbackId, 1, json));
                return;
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        CustomPayParam payParam = new CustomPayParam();
        String priceText = String.valueOf(offerId);
        String price = priceText;

        payParam.setCp_order_id("20161028111");
        // The price goes through a String: with no buyQuantity, 1.0 becomes "1.0" and then 1.0f; a
        // buyQuantity of 6 gives "6.0" and 6.0f.
        payParam.setProduct_price(Float.parseFloat(price));
        payParam.setProduct_count(Integer.valueOf(1));
        payParam.setProduct_id("1");
        payParam.setProduct_name(mContext.getResources().getString(MResource.getIdByName(mContext, "R.string.leto_coin")));
        payParam.setProduct_desc(mContext.getResources().getString(MResource.getIdByName(mContext, "R.string.leto_pay_product_desc")));
        payParam.setExchange_rate(Integer.valueOf(1));
        payParam.setCurrency_name(mContext.getResources().getString(MResource.getIdByName(mContext, "R.string.leto_coin")));
        payParam.setExt(mContext.getResources().getString(MResource.getIdByName(mContext, "R.string.leto_payment_ext")));
        // The role info is a ShareParams filled with fixed labels, with the current Unix time in
        // seconds as source and target.
        ShareParams roleInfo = new ShareParams();
        roleInfo.setSource("" + System.currentTimeMillis() / 1000L);
        roleInfo.setTarget("" + System.currentTimeMillis() / 1000L);
        roleInfo.setImageUrl("");
        roleInfo.setScale(1.0F);
        roleInfo.setDescription("Role_id");
        roleInfo.setWidth(0);
        roleInfo.setUrl("roleName");
        roleInfo.setHeight(0);
        roleInfo.setTitle("Server_id");
        roleInfo.setSubtitle("serverName");
        payParam.setRoleinfo(roleInfo);

        // This runs after the resource-based setExt above, so the ext sent is the request's mode.
        payParam.setExt(mode);
        payParam.setOrigin(env);
        payParam.setType(type);
        payParam.setType_id(typeId);

        // Both are stored before any login step, so the later result event can still reach this
        // caller after a login detour.
        MidasPaymentModule.callback = apiCallback;
        this.callbackId = callbackId;
        // A null or empty token means the user must log in first; the pay param built above
        // travels inside the listener for use after login.
        if (TextUtils.isEmpty(LoginManager.getUserToken(this.mContext))) {
            // Third-party login is used only when it is enabled and a login callback is set;
            // otherwise the built-in login dialog is shown.
            if (MGCSharedModel.thirdLoginEnabled && Leto.getInstance().getLoginCallBack() != null) {
                Leto.getInstance().showCustomLogin(mContext, new PayThirdLoginListener(MidasPaymentModule.this, payParam));
                return;
            }

            // Dismissing a dialog that is still showing keeps at most one login dialog open when
            // requests repeat.
            if (this.loginDialogHandler != null && this.loginDialogHandler.isShowing()) {
                this.loginDialogHandler.dismiss();
            }

            this.loginDialogHandler = (new LoginDialogFactory().show(mContext, new PayMgcLoginListener(MidasPaymentModule.this, payParam)));
        } else {
            startPay(this.appConfig.getAppId(), payParam);
        }
    }

    // Holds the latest login dialog so that a later request can dismiss it.
    public Dialog loginDialogHandler;
}
