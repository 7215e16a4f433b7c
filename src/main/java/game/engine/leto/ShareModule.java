/*
 * Answers the game's share-menu calls and turns shareAppMessage into a call to the host's share
 * listener. The menu calls just report success, except updateShareMenu, which stores
 * withShareTicket in the AppConfig. shareAppMessage takes a title and image from the params,
 * falling back to the game's name and icon. It replies with code 1 when the listener takes the
 * share over.
 */
package game.engine.leto;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.model.QMGame;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * module name：Share
 */
@LetoApi(names = {"updateShareMenu", "showShareMenu", "hideShareMenu", "getShareInfo",
        "shareAppMessage"})
public class ShareModule extends AbsModule {
    private QMGame qmGame;
    private AppConfig appConfig;

    public ShareModule(Context context, AppConfig appConfig, QMGame qmGame) {
        super(context);
        this.appConfig = appConfig;
        this.qmGame = qmGame;
    }

    public final void updateShareMenu(String apiName, String params, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optBoolean gives false for a missing key. Malformed params reply with code 1 and
            // leave the setting unchanged.
            boolean withShareTicket = jsonObject.optBoolean("withShareTicket");
            appConfig.setWithShareTicket(withShareTicket);
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    public final void showShareMenu(String apiName, String params, IApiCallback callback) {
        callback.onResult(packageResultData(apiName, 0, null));
    }

    public final void hideShareMenu(String apiName, String params, IApiCallback callback) {
        callback.onResult(packageResultData(apiName, 0, null));
    }

    public final void getShareInfo(String apiName, String params, IApiCallback callback) {
        callback.onResult(packageResultData(apiName, 0, null));
    }

    public final void shareAppMessage(String apiName, String params, IApiCallback callback) {
        String appName = qmGame.getGameName();

        String title = null;
        String imageUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString gives an empty string for a missing key. If the params fail to parse, both
            // values stay null and the fallbacks below fill them in.
            title = jsonObject.optString("title");
            imageUrl = jsonObject.optString("imageUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // A value that is not an http or https address is resolved against the game's files.
            // If the resolved file does not exist, the original string is kept.
            if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                File file = appConfig.resolveRealFile(getContext(), imageUrl);
                if (file.exists()) {
                    imageUrl = file.getPath();
                }
            }
        }

        // For example, params {} leave imageUrl empty, so the game icon is used.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = qmGame.getIcon();
        }

        if (TextUtils.isEmpty(title)) {
            title = qmGame.getGameName();
        }
        // desc is a download page address built from this app's package name and is passed to the
        // listener.
        String desc = "https://a.app.qq.com/o/simple.jsp?pkgname=" + getContext().getPackageName();
        boolean start = true;
        QMGameInstance.OnShareListener onShareListener = QMGameInstance.getInstance()
                .getOnShareListener();
        if (onShareListener != null) {
            // A listener that returns true takes over the share, so the game gets code 1 with the
            // game name as errMsg. A false return, or no listener, gives code 0.
            start = !onShareListener.onStart(appName, title, imageUrl, desc);
        }

        if (start) {
            handlerCallBackResult(callback, apiName, 0, null);
        } else {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("errMsg", qmGame.getGameName());
            } catch (JSONException error) {
            }
            handlerCallBackResult(callback, apiName, 1, resultJson);
        }
    }
}
