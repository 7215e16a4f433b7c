/*
 * Implements the share calls a game makes. updateShareMenu stores the withShareTicket flag in
 * AppConfig, while getShareInfo, showShareMenu and hideShareMenu only answer code 0.
 * shareAppMessage builds title, description and link from params and AppConfig. It then either
 * opens the link in a WebViewActivity or, for share type 1, shows a ShareDialog whose
 * ShareMenuActionHandler and ShareResultListener report back through the static callback helpers.
 * Those helpers expose mContext and handlerCallBackResult to the helper classes; code 0 means
 * success, and 1 covers failure, cancel and menu close alike.
 */
package app.module.runtime.game;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.launcher.ModuleBridge;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "updateShareMenu",
        "showShareMenu",
        "hideShareMenu",
        "getShareInfo",
        "shareAppMessage"
})
public final class ShareModule extends AbsModule {
    // The dialog currently shown by shareAppMessage, kept so a repeated call can dismiss it before
    // showing the next.
    public Dialog shareDialog;
    private String sharePageUrl = "http://search.sharehost.example:8711/agent.php/Front/Reg/gameSharePage";
    private AppConfig config;
    public ShareModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }

    public static Context contextOf(ShareModule module) {
        return module.mContext;
    }

    public static void callbackSuccess(ShareModule module, IApiCallback callback, String requestId) {
        module.handlerCallBackResult(callback, requestId, 0, null);
    }

    public static Context contextOfShare(ShareModule module) {
        return module.mContext;
    }

    public static void callbackFailure(ShareModule module, IApiCallback callback, String requestId) {
        module.handlerCallBackResult(callback, requestId, 1, null);
    }

    public static void callbackCancel(ShareModule module, IApiCallback callback, String requestId) {
        module.handlerCallBackResult(callback, requestId, 1, null);
    }

    public static void callbackMenuClosed(ShareModule module, IApiCallback callback, String requestId) {
        module.handlerCallBackResult(callback, requestId, 1, null);
    }

    public final void getShareInfo(String requestId, String params, IApiCallback callback) {
        callback.onResult(AbsModule.packageResultData(requestId, 0, null));
    }

    public final void hideShareMenu(String requestId, String params, IApiCallback callback) {
        callback.onResult(AbsModule.packageResultData(requestId, 0, null));
    }

    public final void shareAppMessage(String requestId, String params, IApiCallback callback) {
        // Defaults are an empty title, a fixed link and the host app's name as description.
        // Non-empty AppConfig share title, message and URL override them, the config title even
        // over one passed in params: params title "A" with config title "B" shares "B".
        String title = "";
        String url = "http://mini.sharehost.example";
        String appName = BaseAppUtil.getAppName(this.mContext, this.mContext.getPackageName());
        try {
            JSONObject json = new JSONObject(params);
            if(json.has("title")) {
                title = json.optString("title");
            }

            // the image location is resolved here but the share uses the configured icon url
            if(json.has("imageUrl")) {
                String imageUrl = json.optString("imageUrl");
                if(!imageUrl.startsWith("http://")) {
                    if(!imageUrl.startsWith("https://")) {
                        File imageFile = this.config.resolveRealFile(this.mContext, imageUrl);
                        if(imageFile.exists()) {
                            imageFile.getPath();
                        } else if(!TextUtils.isEmpty(this.config.getIconUrl())) {
                            this.config.getIconUrl();
                        }
                    }
                }
            } else if(!TextUtils.isEmpty(this.config.getIconUrl())) {
                this.config.getIconUrl();
            }

            if(!TextUtils.isEmpty(this.config.getShareTitle())) {
                title = this.config.getShareTitle();
            }

            if(!TextUtils.isEmpty(this.config.getShareMessage())) {
                appName = this.config.getShareMessage();
            }

            if(!TextUtils.isEmpty(this.config.getShareUrl())) {
                url = this.config.getShareUrl();
            }
        } catch (Exception e) {
            // A parse error only logs a warning. Values set before the error stay, and the config
            // overrides after it are skipped.
            LetoTrace.w("JsApi", "downloadFile parse params exception");
        }

        // Any share type other than 1 skips native sharing: the link opens in a portrait web view
        // titled with the share string, and the call reports success straight away.
        if(this.config.getShareType() != 1) {
            WebViewActivity.start(this.mContext, this.mContext.getString(MResource.getIdByName(this.mContext, "R.string.share")), url, "portrait", this.config.getAppId(), this.config.getSrcAppId());
            this.handlerCallBackResult(callback, requestId, 0, null);
            return;
        }
        else if((TextUtils.isEmpty(BaseAppUtil.getMetaStringValue(this.mContext, "MGC_WECHAT_APPID"))) || (TextUtils.isEmpty(BaseAppUtil.getMetaStringValue(this.mContext, "MGC_WECHAT_APPSECRET")))) {
            // Native sharing needs both MGC_WECHAT_APPID and MGC_WECHAT_APPSECRET meta values; if
            // either is empty, the call fails with code 1 and an errMsg from resources.
            JSONObject error = new JSONObject();
            try {
                error.put("errMsg", this.mContext.getString(MResource.getIdByName(this.mContext, "R.string.leto_error_wx_share_key_null")));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            this.handlerCallBackResult(callback, requestId, 1, error);
            return;
        }

        if(ModuleBridge.isShareSupported()) {
            String iconUrl = this.config.getIconUrl();
            // One listener per request carries its callback and id, so the share outcome answers
            // this request.
            ShareResultListener listener = new ShareResultListener(this, callback, requestId);
            if(ModuleBridge.shareSupport() == SHARE_SUPPORT.WEIXIN) {
                // Only when support is WEIXIN is the listener also registered on the Leto
                // instance; otherwise it reaches the platform only through shareToPlatform.
                Leto.getInstance().setShareListener(listener);
            }

            // If no dialog is showing, a new one is shown; otherwise the open one is dismissed
            // first, so only one share dialog is tracked.
            if(this.shareDialog == null || !this.shareDialog.isShowing()) {
                this.shareDialog = new ShareDialog().showDialog(this.mContext, new ShareMenuActionHandler(this, listener, url, title, appName, iconUrl, callback, requestId));
                return;
            }

            this.shareDialog.dismiss();
            this.shareDialog = new ShareDialog().showDialog(this.mContext, new ShareMenuActionHandler(this, listener, url, title, appName, iconUrl, callback, requestId));
            return;
        }

        // Reached when the bridge reports no share support; the call fails with code 1 and an
        // errMsg.
        JSONObject error = new JSONObject();
        try {
            error.put("errMsg", this.mContext.getString(MResource.getIdByName(this.mContext, "R.string.leto_error_unsupport_share")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.handlerCallBackResult(callback, requestId, 1, error);
    }

    public final void showShareMenu(String requestId, String params, IApiCallback callback) {
        callback.onResult(AbsModule.packageResultData(requestId, 0, null));
    }

    public final void updateShareMenu(String requestId, String params, IApiCallback callback) {
        try {
            // optBoolean yields false when withShareTicket is absent; malformed JSON leaves the
            // config unchanged and answers code 1.
            this.config.setWithShareTicket(new JSONObject(params).optBoolean("withShareTicket"));
            callback.onResult(AbsModule.packageResultData(requestId, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(requestId, 1, null));
            e.printStackTrace();
        }
    }


}
