/*
 * Serves the game's rewarded-video create, load and show calls. load and show report success at
 * once. show also builds a reward-video AdRequestManager for the game's gid and orientation, then
 * requests ads. The attached listener records whether the reward was verified. On close, or when
 * every source fails, it posts an event to the container on the main thread, so the watched
 * outcome arrives later and apart from the show callback.
 */
package game.engine.leto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import ad.video.player.AdViewCallback;
import com.app.ads.handler.AdConfig2;
import ads.control.AdRequestManager;
import ads.listener.AdEventListenerAdapter;
import app.ads.AdsManager;
import app.core.common.helper.ToastUtil2;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.model.QMGame;

/**
 * Rewarded video bridge. The game learns the outcome through the onAppRewardedVideoAdClose event,
 * or onAppRewardedVideoAdError when every source fails.
 */
@LetoApi(names = {
        "RewardedVideoAd_create",
        "RewardedVideoAd_show",
        "RewardedVideoAd_load"
})
public class RewardedVideoModule extends AbsModule implements AdViewCallback {
    private QMGame qmGame;
    // Bound to the main looper, so the container notifications below run on the main thread
    // whichever thread the ad listener is called on.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public RewardedVideoModule(Context context, ILetoContainer container, ViewGroup rootView, QMGame qmGame) {
        super(container);
        this.qmGame = qmGame;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    public final void create(String apiName, String params, IApiCallback callback) {
    }

    public final void load(String apiName, String params, IApiCallback callback) {
        // Reports success without loading anything; ads are fetched only when show is called.
        handlerCallBackResult(callback, apiName, 0, null);
    }

    private void showRewardedAd() {
        // Casts the module's context, so the container's context must be an Activity.
        Activity activity = (Activity) getContext();
        // With no game, an empty gid and portrait orientation are used.
        String registerName = qmGame == null ? "" : qmGame.getGid();
        boolean isLandscapeScreen = qmGame != null && qmGame.isLandscapeScreen();
        AdRequestManager adRequestManager = AdsManager.createRewardVideoAds(activity, registerName, isLandscapeScreen);
        adRequestManager.setUserListener(new AdEventListenerAdapter() {
            // Set by the reward verification that comes before the close of a watched video.
            private boolean verified;

            @Override
            public void onVideoVerify(AdConfig2 id, boolean complete) {
                // Holds the most recent report, so a later report with complete false clears an
                // earlier true.
                verified = complete;
            }

            @Override
            public void onAllFailed() {
                super.onAllFailed();
                ToastUtil2.showToast("视频加载失败");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject jsonObject = new JsonObject();
                        // errCode -1 marks the failure for the game, and errMsg repeats the toast
                        // text.
                        jsonObject.addProperty("errCode", -1);
                        jsonObject.addProperty("errMsg", "视频加载失败");
                        mLetoContainer.notifyServiceSubscribeHandler("onAppRewardedVideoAdError", jsonObject.toString(), 0);
                    }
                });
            }

            @Override
            public void onClose(AdConfig2 id) {
                super.onClose(id);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a verified close tells QMGameInstance the video was completed,
                        // passing the gid, or an empty string when there is no game.
                        if (verified) QMGameInstance.getInstance().onRewardVideoComplete(qmGame == null ? "" : qmGame.getGid());

                        JsonObject jsonObject = new JsonObject();
                        // The video ended only if its reward was verified before the close.
                        jsonObject.addProperty("isEnded", verified);
                        mLetoContainer.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", jsonObject.toString(), 0);
                    }
                });
            }
        });
        // The listener is attached first, so it is in place when the request starts.
        adRequestManager.requestAds();
    }


    public final void show(String apiName, String params, IApiCallback callback) {
        showRewardedAd();
        // This success only means the ad request was started.
        handlerCallBackResult(callback, apiName, 0, null);
    }
}
