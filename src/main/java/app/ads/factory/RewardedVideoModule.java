/*
 * Bridges rewarded video ads into a hosted mini-game container. The container reaches create, load
 * and show through the API names in the annotation. show starts an ad request whose listener
 * reports back to the game. load and show answer their callback with code 0 at once, so the real
 * outcome reaches the game later as an error or close event posted on the main thread through the
 * container. A per-request listener remembers whether the reward was verified and sends that as
 * isEnded when the ad closes.
 */
package app.ads.factory;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import ad.video.player.AdViewCallback;
import app.core.common.helper.ToastUtil2;
import app.dorvivo.DefaultCode;

import com.app.ads.handler.AdConfig2;
import ads.control.AdRequestManager;
import ads.listener.AdEventListenerAdapter;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.main.LetoActivity;

@LetoApi(names = {
    "RewardedVideoAd_create",
    "RewardedVideoAd_show",
    "RewardedVideoAd_load"
})
public class RewardedVideoModule extends AbsModule implements AdViewCallback {

  private Context context;

  // Bound to the main looper, so container notifications run on the UI thread whatever thread the
  // ad listener callbacks arrive on.
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public RewardedVideoModule(Context context,
      ILetoContainer letoContainer, ViewGroup adContainer) {
    super(letoContainer);
    this.context = context;
  }

  @Override
  public void onConfirm() {

  }

  @Override
  public void onCancel() {

  }

  public final void create(String params, String uuid, IApiCallback cb) {

  }

  // Does no loading: it answers the callback with code 0 at once, and the ad is requested only
  // when show runs.
  public final void load(String params, String uuid, IApiCallback cb) {
    handlerCallBackResult(cb, params, 0, null);
  }

  // Starts the request and answers the callback with code 0 in the same call, before any ad has
  // loaded, so failures and closes reach the game only through the events the listener posts.
  public final void show(String params, String uuid, IApiCallback cb) {
    showRewardedVideo();
    handlerCallBackResult(cb, params, 0, null);
  }

  private void showRewardedVideo() {
    // getContext() must return an Activity here, or the cast throws ClassCastException.
    Activity activity = (Activity) getContext();
    AdRequestManager adRequestManager =
        AdConfigFactory.createThumbVideo(activity, getAppId2(), isLandscape2());
    adRequestManager
        .setUserListener(new AdEventListenerAdapter() {
          // Set by the reward verification that comes before the close of a watched video.
          private boolean verified;

          @Override
          public void onVideoVerify(AdConfig2 adConfig2, boolean complete) {
            verified = complete;
          }

          @Override
          public void onAllFailed() {
            super.onAllFailed();
            ToastUtil2.show("视频加载失败");
            // Besides the toast, tells the game through the container that loading failed, with
            // errCode -1, on the main thread.
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                JsonObject obj = new JsonObject();
                obj.addProperty("errCode", -1);
                obj.addProperty("errMsg", "视频加载失败");
                letoContainerOf(RewardedVideoModule.this)
                    .notifyServiceSubscribeHandler(
                        "onAppRewardedVideoAdError",
                        obj.toString(),
                        DefaultCode.DEFAULT_VALUE
                    );
              }
            });
          }

          @Override
          public void onClose(AdConfig2 adConfig2) {
            super.onClose(adConfig2);
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                JsonObject obj = new JsonObject();
                // The video ended only if its reward was verified before the close.
                obj.addProperty("isEnded", verified);
                letoContainerOf(RewardedVideoModule.this)
                    .notifyServiceSubscribeHandler(
                        "onAppRewardedVideoAdClose",
                        obj.toString(),
                        DefaultCode.DEFAULT_VALUE
                    );
              }
            });
          }
        });
    adRequestManager.requestAds();
  }

  // Any orientation other than portrait, including unspecified or sensor modes, counts as
  // landscape; a context that is not a LetoActivity yields portrait.
  private boolean isLandscape2() {
    return context instanceof LetoActivity &&
        ((LetoActivity) context).getAppConfig().getRequestedOrientation()
            != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  // Falls back to an empty app id when the context is not a LetoActivity.
  private String getAppId2() {
    return context instanceof LetoActivity
        ? ((LetoActivity) context).getAppConfig().getAppId() : "";
  }

  // These static accessors let the anonymous listener classes reach the base class's
  // mLetoContainer and this module's handler through the outer instance.
  public static ILetoContainer letoContainerOf(RewardedVideoModule self) {
    return self.mLetoContainer;
  }

  public static Handler handlerOf(RewardedVideoModule self) {
    return self.mainHandler;
  }
}
