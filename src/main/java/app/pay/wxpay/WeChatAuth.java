/*
 * Wraps the WeChat open SDK as one process-wide instance. init registers the app once, and then
 * authorize, the share methods, startWxPay and launchMiniProgram send their requests through the
 * registered API. A request whose answer comes back later leaves a callback behind: one slot for
 * authorization, and maps keyed by transaction or prepay id for shares and payments. The matching
 * on* method removes that callback and calls it. A pay order is first placed by WxPayTask and then
 * signed here into a PayReq, and because all this state lives on the singleton, init must run
 * first.
 */
package app.pay.wxpay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.core.common.helper.ThumbnailEncoder;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's WeChat entry over the WeChat open SDK: authorization (login, bind) and web page and
 * image shares. WXCallbackActivity hands WeChat's answers back through the on* methods.
 */
public class WeChatAuth {
    /**
     * Created on the first getInstance call; init must run on it before any other method, since
     * they all use wxApi, account or context.
     */
    private static WeChatAuth instance;

    public IWXAPI wxApi;
    private Context context;
    private WxAccount account;
    /**
     * Only one authorization waits at a time: a new authorize replaces this callback, so an
     * earlier caller still waiting never hears back, and each on-auth method clears it so that a
     * second answer is dropped.
     */
    private WeChatAuthCallback authCallback;
    /**
     * Share callbacks are kept by the request's transaction and pay callbacks by prepay id, from
     * the moment of sending until WeChat's answer removes them.
     */
    private final Map<String, ShareCallback> shares = new HashMap<>();
    private final Map<String, PayCallback> pays = new HashMap<>();

    public interface WeChatAuthCallback {
        void onAuthCodeReceived(String authCode);

        void onAuthFailed(String errorInfo);

        void onLoginCancelled();
    }

    /** How a share went; onFinish follows whichever of success, error or cancel it ended with. */
    public interface ShareCallback {
        default void onStart() {
        }

        void onSuccess();

        void onError(String errMsg);

        void onCancel();

        default void onFinish() {
        }
    }

    /** How a WeChat pay went, by its prepay id; onPaid is the order's confirmed result. */
    public interface PayCallback {
        void onSuccess();

        void onError(String errStr);

        void onCancel();

        void onPaid(String outTradeNo, String feeValue);
    }

    /**
     * Synchronized so that two threads calling at once still get the same instance.
     */
    public static synchronized WeChatAuth getInstance() {
        if (instance == null) {
            instance = new WeChatAuth();
        }
        return instance;
    }

    public void init(Context context, WxAccount account) {
        // Only the application context is kept, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        this.account = account;
        wxApi = WXAPIFactory.createWXAPI(this.context, account.appId, true);
        wxApi.registerApp(account.appId);
    }

    /** Asks WeChat for an auth code under the given app id (the app's own when that is empty). */
    public void authorize(String appId, WeChatAuthCallback callback) {
        IWXAPI api = wxApi;
        // An app id other than the registered one gets a separate API object, registered under
        // that id and used only for this request; null, empty or the same id use wxApi.
        if (appId != null && !appId.isEmpty() && !appId.equals(account.appId)) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        // When WeChat is missing, the callback fails at once and the stored callback is left as it
        // was.
        if (!api.isWXAppInstalled()) {
            callback.onAuthFailed("未安装微信");
            return;
        }
        // Stored before sendReq, so that an answer arriving through the on-auth methods finds it.
        authCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the current time in milliseconds.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /** Signs in with WeChat: an auth code under the app's own app id. */
    public void login(WeChatAuthCallback callback) {
        authorize(null, callback);
    }

    public void onAuthSuccess(String code) {
        if (authCallback != null) authCallback.onAuthCodeReceived(code);
        authCallback = null;
    }

    public void onAuthError(String errStr) {
        if (authCallback != null) authCallback.onAuthFailed(errStr);
        authCallback = null;
    }

    public void onAuthCancel() {
        if (authCallback != null) authCallback.onLoginCancelled();
        authCallback = null;
    }

    /** Shares a web page to a WeChat chat; the callback hears how it went. */
    public void shareWebpage(String title, String desc, String url, byte[] thumb, ShareCallback callback) {
        share(webpage(title, desc, url, thumb), "webpage", SendMessageToWX.Req.WXSceneSession, callback);
    }

    /** Shares a web page to a WeChat chat with the app's drawable as its thumbnail. */
    public void shareWebpageToFriends(String title, String desc, String url, int thumbRes, ShareCallback callback) {
        share(webpage(title, desc, url, thumb(thumbRes)), "webpage", SendMessageToWX.Req.WXSceneSession, callback);
    }

    /** The same to the WeChat moments (circle). */
    public void shareWebpageToCircle(String title, String desc, String url, int thumbRes, ShareCallback callback) {
        share(webpage(title, desc, url, thumb(thumbRes)), "webpage", SendMessageToWX.Req.WXSceneTimeline, callback);
    }

    /** Shares the image to a WeChat chat; an image message carries no link, so url isn't sent. */
    public void shareBitmapToFriends(String title, String desc, String url, Bitmap bitmap, ShareCallback callback) {
        share(image(title, desc, bitmap), "img", SendMessageToWX.Req.WXSceneSession, callback);
    }

    public void shareBitmapToCircle(String title, String desc, String url, Bitmap bitmap, ShareCallback callback) {
        share(image(title, desc, bitmap), "img", SendMessageToWX.Req.WXSceneTimeline, callback);
    }

    private WXMediaMessage webpage(String title, String desc, String url, byte[] thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = thumb;
        return msg;
    }

    private WXMediaMessage image(String title, String desc, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = desc;
        // The thumbnail is made from the same bitmap that is shared.
        msg.thumbData = ThumbnailEncoder.encode(new BitmapDrawable(context.getResources(), bitmap));
        return msg;
    }

    private byte[] thumb(int drawableRes) {
        return ThumbnailEncoder.encode(context.getResources().getDrawable(drawableRes, null));
    }

    private void share(WXMediaMessage msg, String type, int scene, ShareCallback callback) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type followed by the current milliseconds, e.g. "img" and
        // 1700000000123 give "img1700000000123"; WeChat returns it with its answer, and that is
        // how the onSend methods find the callback.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // onStart always comes first, even when the share fails at once; each immediate failure
        // calls onError and then onFinish here and leaves nothing stored.
        callback.onStart();
        if (!wxApi.isWXAppInstalled()) {
            callback.onError("微信支付失败");
            callback.onFinish();
            return;
        }
        // Registered before sendReq so that the answer can find it; a send that WeChat refuses
        // takes it out again.
        shares.put(req.transaction, callback);
        if (!wxApi.sendReq(req)) {
            shares.remove(req.transaction);
            callback.onError("分享失败");
            callback.onFinish();
        }
    }

    public void onSendSuccess(String transaction) {
        // remove both finds and forgets the callback, so a repeated or unknown transaction does
        // nothing.
        ShareCallback cb = shares.remove(transaction);
        if (cb != null) {
            cb.onSuccess();
            cb.onFinish();
        }
    }

    public void onSendError(String transaction, String errStr) {
        ShareCallback cb = shares.remove(transaction);
        if (cb != null) {
            cb.onError(errStr);
            cb.onFinish();
        }
    }

    public void onSendCancel(String transaction) {
        ShareCallback cb = shares.remove(transaction);
        if (cb != null) {
            cb.onCancel();
            cb.onFinish();
        }
    }

    public WxAccount getConfig() {
        return account;
    }

    /**
     * Places the order at WeChat pay, then asks WeChat to pay its prepay id; WeChat's answer comes
     * back through WXCallbackActivity to the on-pay methods.
     */
    public void startWxPay(Activity activity, WxOrder order, final PayCallback callback) {
        // WxPayTask places the order; its onPaySuccess gets the pay server's answer fields and its
        // onPayError gets the failure text.
        new WxPayTask(activity, order, account) {
            @Override
            public void onPaySuccess(Map<String, String> data) {
                PayReq req = new PayReq();
                req.appId = account.appId;
                req.partnerId = account.mchId;
                req.prepayId = data.get("prepay_id");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = WxPayUtil.generateNonceStr();
                // In seconds, e.g. 1700000000123 ms gives "1700000000".
                req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The app-side sign covers these six fields under WeChat's lowercase names, which
                // differ from PayReq's field names; each value is the one set on req just above,
                // so the two must change together.
                Map<String, String> signed = new HashMap<>();
                signed.put("appid", req.appId);
                signed.put("partnerid", req.partnerId);
                signed.put("prepayid", req.prepayId);
                signed.put("package", req.packageValue);
                signed.put("noncestr", req.nonceStr);
                signed.put("timestamp", req.timeStamp);
                req.sign = WxPayUtil.sign(signed, account.appKey);
                // Registered under the prepay id before sending, since the answer is matched by
                // that id; a refused send removes it and reports onError.
                pays.put(req.prepayId, callback);
                if (!wxApi.sendReq(req)) {
                    pays.remove(req.prepayId);
                    callback.onError("微信支付失败");
                }
            }

            @Override
            public void onPayError(String data) {
                callback.onError(data);
            }
        }.execute();
    }

    public void onPaySuccess(String prepayId) {
        // As with shares, remove makes a second or unknown answer a no-op.
        PayCallback cb = pays.remove(prepayId);
        if (cb != null) cb.onSuccess();
    }

    public void onPayError(String prepayId, String errStr) {
        PayCallback cb = pays.remove(prepayId);
        if (cb != null) cb.onError(errStr);
    }

    public void onPayCancel(String prepayId) {
        PayCallback cb = pays.remove(prepayId);
        if (cb != null) cb.onCancel();
    }

    /**
     * Opens a WeChat mini program by its original id at the path, under the given app id (the
     * app's own when that is empty).
     */
    public void launchMiniProgram(String appId, String miniProgramId, String path) {
        // The same app-id choice as authorize; there is no installed check here and the result of
        // sendReq is not reported.
        IWXAPI api = wxApi;
        if (appId != null && !appId.isEmpty() && !appId.equals(account.appId)) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        api.sendReq(req);
    }
}
