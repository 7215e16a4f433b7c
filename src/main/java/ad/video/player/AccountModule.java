/*
 * Turns a game container's BannerAd_create/show/hide/destroy calls into a platform banner ad shown
 * in the container's ad view. show() sets showRequested, starts at most one load, and posts a
 * BannerShowTask. The load goes through YikeRequester for the "adview" or "yike" platforms, with
 * the result handled by BannerAdCallback, and otherwise goes straight to tryLoadBanner.
 * BannerAdListener.onAdLoaded marks the ad loaded and posts the task again. The task shows the ad
 * only once showRequested and adLoaded are both set and adDisplayed is not. The four flags are
 * shared with the helper classes through the static accessors below. A receiver registered in the
 * constructor handles download completion and package installs until onDestroy unregisters it.
 */
package ad.video.player;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import app.ad.AdManager;
import ad.sdk.manager.platform.YikeRequester;
import ad.sdk.util.EncodeUtil;
import app.device.DeviceInfo2;
import app.device.NetworkUtil;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdDotRequestBean;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Each listed name ends in the name of a public method below that takes (sessionId, params,
 * callback).
 */
@LetoApi(names = {
  "BannerAd_create",
  "BannerAd_show",
  "BannerAd_hide",
  "BannerAd_destroy"
})
public final class AccountModule extends AbsModule implements AdViewCallback {
  // Read by AdDownloadReceiver and BannerAdListener, and set to null by onDestroy, so every user
  // checks it for null first.
  public AdViewProvider apkDownloader;
  public AppConfig appConfig;
  // Replaced by each tryLoadBanner call and set to null by destroy, onDestroy and
  // BannerAdListener.onFailed.
  public BaseAd baseAd;
  // Stays null when the context is neither a LetoActivity nor an ILetoContainerProvider, and every
  // use checks for that.
  public ViewGroup adContainer;
  // Always overwritten in the constructor from the app config's requested orientation.
  public int orientation =
      Configuration.ORIENTATION_PORTRAIT; // default is Configuration.ORIENTATION_PORTRAIT
  public IAdListener adListener;
  // Set by the first show(); while it is set, further show() calls only answer the callback.
  private boolean showRequested = false;
  private boolean adLoaded;
  // Blocks a second load while one is in flight, and is cleared by onAdLoaded or a load failure.
  private boolean adRequesting;
  private boolean adDisplayed = false;
  private boolean receiverRegistered;
  // Exposure and click are each reported once per display; BannerAdListener.onDismissed clears
  // both flags.
  public boolean exposeReported = false;
  public boolean clickReported = false;
  // Holds the ad source and the built report URLs; it must be non-null before buildDotUrls runs.
  public MgcAdBean mgcAdBean;
  // manage download/install events
  public BroadcastReceiver downloadReceiver = new AdDownloadReceiver(this);

  public AccountModule(Context context, AppConfig config) {
    super(context);
    appConfig = config;
    apkDownloader = new AdViewProvider(mContext);
    if (mContext instanceof LetoActivity) {
      adContainer = ((ILetoContainer) mContext).getAdContainer();
    } else if (mContext instanceof ILetoContainerProvider) {
      adContainer = ((ILetoContainerProvider) mContext).getLetoContainer().getAdContainer();
    }
    // Package-added broadcasts carry a "package:" data URI, so their filter needs the data scheme.
    // A filter with a data scheme would not match the data-less download-complete broadcast, which
    // is why two filters are registered.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    intentFilter.addDataScheme("package");
    IntentFilter intentFilter2 = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    context.registerReceiver(downloadReceiver, intentFilter2);
    context.registerReceiver(downloadReceiver, intentFilter);
    // Lets onDestroy unregister the receiver exactly once.
    receiverRegistered = true;
    // Any requested orientation other than portrait, including unspecified or sensor-based ones,
    // becomes landscape.
    if (appConfig.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      orientation = Configuration.ORIENTATION_PORTRAIT;
    } else {
      orientation = Configuration.ORIENTATION_LANDSCAPE;
    }
    adListener =
        new BannerAdListener(this);
  }

  // Accessors used by the listener, receiver, callbacks and show task
  public static void buildDotUrlsFor(AccountModule module, int origin) {
    module.buildDotUrls(origin);
  }

  public static void notifyUi(AccountModule module, String event, String data) {
    module.notifyServiceSubscribeHandlerInUi(event, data);
  }

  public static void notifyUiJson(AccountModule module, String event, JSONObject data) {
    module.notifyServiceSubscribeHandlerInUi(event, data);
  }

  public static boolean resetRequesting(AccountModule module) {
    module.adRequesting = false;
    return false;
  }

  public static boolean setAdLoaded(AccountModule module, boolean loaded) {
    module.adLoaded = loaded;
    return loaded;
  }

  public static void postShowTaskFor(AccountModule module) {
    module.postShowTask();
  }

  public static boolean setAdDisplayed(AccountModule module, boolean displayed) {
    module.adDisplayed = displayed;
    return displayed;
  }

  public static boolean isShowRequested(AccountModule module) {
    return module.showRequested;
  }

  public static boolean isAdLoaded(AccountModule module) {
    return module.adLoaded;
  }

  public static boolean isAdDisplayed(AccountModule module) {
    return module.adDisplayed;
  }

  public static boolean clearShowRequested(AccountModule module) {
    module.showRequested = false;
    return false;
  }

  public static boolean tryLoadBannerFor(AccountModule module) {
    return module.tryLoadBanner();
  }

  public static void notifyLoadFailedFor(AccountModule module) {
    module.notifyLoadFailed();
  }

  public static Context contextOf(AccountModule module) {
    return module.mContext;
  }

  public static Context getModuleContext(AccountModule module) {
    return module.mContext;
  }

  public static Context getHostContext(AccountModule module) {
    return module.mContext;
  }

  public static Context getOwnerContext(AccountModule module) {
    return module.mContext;
  }

  // Both AdViewCallback results are only logged.
  @Override
  public final void onConfirm() {
    LetoTrace.d("AdModule", "dot success");
  }

  @Override
  public final void onCancel() {
    LetoTrace.d("AdModule", "dot fail");
  }

  // Only acknowledges with status 0; no ad is loaded until show().
  public final void create(String sessionId, String params, IApiCallback callback) {
    handlerCallBackResult(callback, sessionId, 0, null);
  }

  // Clears all four flags so the next show() starts a fresh load. The receiver stays registered
  // until onDestroy.
  public final void destroy(String sessionId, String params, IApiCallback callback) {
    if (adContainer != null) {
      adContainer.setVisibility(View.GONE);
    }
    showRequested = false;
    adLoaded = false;
    adRequesting = false;
    adDisplayed = false;
    if (baseAd != null) {
      baseAd.destroy();
      baseAd = null;
    }
    mgcAdBean = null;
    if (apkDownloader != null) {
      apkDownloader.reset();
    }
    handlerCallBackResult(callback, sessionId, 0, null);
  }

  // Leaves showRequested set, so later show() calls are ignored until destroy or a load failure
  // clears it.
  public final void hide(String sessionId, String params, IApiCallback callback) {
    if (baseAd != null) baseAd.hide();
    handlerCallBackResult(callback, sessionId, 0, null);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (receiverRegistered) {
      mContext.unregisterReceiver(downloadReceiver);
      receiverRegistered = false;
    }
    if (mgcAdBean != null) mgcAdBean = null;
    adLoaded = false;
    showRequested = false;
    if (apkDownloader != null) {
      apkDownloader.reset();
      apkDownloader = null;
    }
    if (baseAd != null) {
      baseAd.destroy();
      baseAd = null;
    }
  }

  // Example: the first show() with nothing loaded sets showRequested and adRequesting and starts a
  // load; the task posted at the end finds adLoaded false and does nothing; onAdLoaded later posts
  // another task, which shows the ad.
  public final void show(String sessionId, String params, IApiCallback callback) {
    if (appConfig.isAdEnabled() && !showRequested) {
      showRequested = true;
      if (!adLoaded && !adRequesting && !isAdLoaded(this)) {
        adRequesting = true;
        if (AdManager.getInstance().defaultConfig != null) {
          AdConfig adConfig = AdManager.getInstance().defaultConfig;
          if (adConfig == null) {
            if (!tryLoadBanner()) notifyLoadFailed();
          } else {
            // Logs an ad-request statistic whose origin is the default config's id.
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(0);
            adInfo.setApp_id(appConfig.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
            adInfo.setMobile(LoginManager.getMobile(mContext));
            adInfo.setOrigin(adConfig.id);
            GameStatisticManager.statisticGameLog(
                mContext,
                appConfig.getAppId(),
                StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
                appConfig.getScene(),
                appConfig.getClientKey(),
                0,
                0,
                "",
                appConfig.getPackageType(),
                appConfig.getMgcGameVersion(),
                new Gson().toJson(adInfo),
                appConfig.getCompact(),
                0,
                null);
            Context _baseContext = mContext;
            String _appId = adConfig.getApp_id();
            String _posId = adConfig.getBanner_pos_id();
            BannerAdCallback idCallback = new BannerAdCallback(this, adConfig);
            AdConfig globalConfig = AdManager.getInstance().defaultConfig;
            // The "adview" platform is requested with that config's app id, banner position id and
            // type 4. "yike" uses the shorter overload. Any other platform loads directly through
            // tryLoadBanner.
            if (globalConfig != null && "adview".equalsIgnoreCase(globalConfig.getPlatform())) {
              YikeRequester.request(_baseContext, "adview", _appId, _posId, 4, idCallback);
            } else if (globalConfig != null && "yike".equalsIgnoreCase(globalConfig.getPlatform())) {
              YikeRequester.request(_baseContext, idCallback);
            } else {
              if (!tryLoadBanner()) notifyLoadFailed();
            }
          }
        } else {
          if (!tryLoadBanner()) notifyLoadFailed();
        }
      }
      // Posted even while loading; the task checks the flags again when it runs.
      postShowTask();
    }
    // Always answers status 0, even when ads are disabled or the load has failed; failures reach
    // the game as onAppBannerAdError events.
    handlerCallBackResult(callback, sessionId, 0, null);
  }

  private void postShowTask() {
    // HANDLER runs the task later on its own looper, so it reads the flags as they are at that
    // time.
    HANDLER.post(new BannerShowTask(this));
  }

  private void notifyLoadFailed() {
    // Clearing every flag, showRequested included, lets the next show() start a new load.
    adLoaded = false;
    adRequesting = false;
    showRequested = false;
    adDisplayed = false;
    JSONObject errResult = new JSONObject();
    try {
      errResult.put("errCode", "-1");
      errResult.put("errMsg", "failed to load default banner ad");
      notifyServiceSubscribeHandlerInUi("onAppBannerAdError", errResult);
    } catch (Exception ignored) {
    }
  }

  // Builds and loads a banner from AdManager's current config, not the default one that show()
  // checks. Returns true only when an ad was created and load() was called. The outcome arrives
  // through adListener. Any exception, including a failed cast of a non-Activity context, is
  // swallowed and yields false.
  private boolean tryLoadBanner() {
    try {
      AdConfig globalConfig = AdManager.getInstance().currentConfig;
      if (null != globalConfig) {
        // The previous banner is destroyed before it is replaced.
        if (null != baseAd) {
          baseAd.destroy();
          baseAd = null;
        }
        AdManager adm = AdManager.getInstance();
        baseAd =
            adm.createBannerAd(
                adm.currentConfig != null ? adm.currentConfig.getPlatform() : null,
                (Activity) mContext, adContainer,
                adm.currentConfig != null ? adm.currentConfig.getApp_id() : "",
                adm.currentConfig != null ? adm.currentConfig.getBanner_pos_id() : "",
                orientation,
                adListener);
        if (null != baseAd) {
          AdInfo adInfo = new AdInfo();
          adInfo.setAd_type(0);
          adInfo.setApp_id(appConfig.getAppId());
          adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
          adInfo.setMobile(LoginManager.getMobile(mContext));
          adInfo.setOrigin(AdManager.getInstance().currentConfig.id);
          GameStatisticManager.statisticGameLog(
              mContext,
              appConfig.getAppId(),
              StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
              appConfig.getScene(),
              appConfig.getClientKey(),
              0,
              0,
              "",
              appConfig.getPackageType(),
              appConfig.getMgcGameVersion(),
              new Gson().toJson(adInfo),
              appConfig.getCompact(),
              0,
              null);
          if (mgcAdBean == null) {
            mgcAdBean = new MgcAdBean();
          }
          // BannerAdListener sends exposure and click reports only when finalAdFrom is 2.
          mgcAdBean.finalAdFrom = 2;
          mgcAdBean.appId = AdManager.getInstance().currentConfig.app_id;
          mgcAdBean.posId = AdManager.getInstance().currentConfig.banner_pos_id;
          buildDotUrls(AdManager.getInstance().currentConfig.id);
          if (baseAd != null) {
            baseAd.load();
            return true;
          }
        }
      }
    } catch (Exception e) {
    }
    return false;
  }

  // Fills mgcAdBean's exposure and click report URLs from one request bean. If mgcAdBean is null,
  // the exception is swallowed and the URLs are left unset.
  private void buildDotUrls(int origin) {
    try {
      String channelID = BaseAppUtil.getChannelID(mContext);
      MgcAdDotRequestBean dotRequestBean = new MgcAdDotRequestBean();
      dotRequestBean.ad_app_id = mgcAdBean.appId;
      dotRequestBean.ad_posId = mgcAdBean.posId;
      dotRequestBean.pt = 0;
      dotRequestBean.gameid = appConfig != null ? appConfig.getAppId() : "";
      dotRequestBean.pack = mContext.getPackageName();
      dotRequestBean.gameagentid = channelID;
      dotRequestBean.origin = origin;
      dotRequestBean.mobile = LoginManager.getUserId(mContext);
      ThirdUser thirdUserInfo = GameUtil.getThirdUserInfo(mContext);
      if (thirdUserInfo != null) dotRequestBean.guid = thirdUserInfo.getGuid();
      String androidID = DeviceInfo.getAndroidID(mContext);
      // Example: Android ID "abc" at millisecond 1000 gives code "abc_1000".
      dotRequestBean.code = androidID + "_" + System.currentTimeMillis();
      dotRequestBean.macid = DeviceInfo2.getMacAddress();
      dotRequestBean.androidid = androidID;
      dotRequestBean.ua = DeviceInfo.getUserAgent(mContext);
      dotRequestBean.imei = DeviceInfo.getIMEI(mContext);
      dotRequestBean.device_id = DeviceInfo.getAndroidID(mContext);
      dotRequestBean.mac = DeviceInfo2.getMacAddress();
      dotRequestBean.network = NetworkUtil.getNetworkType(mContext);
      dotRequestBean.userua = DeviceInfo.getUserAgent(mContext);
      dotRequestBean.local_ip = DeviceInfo.getIPAddress(mContext);
      dotRequestBean.ad_op = 1;
      // JSON text, then bytes in the default charset, then EncodeUtil, then URL-encoded as the
      // "mgc" query value.
      String show_url =
          SdkApi.getMgcAdShowDot()
              + "?mgc="
              + URLEncoder.encode(
                  EncodeUtil.encode(
                      new Gson().toJson(dotRequestBean).getBytes()),
                  "utf-8");
      // The same bean is serialized again; ad_op 1 marks the show URL and ad_op 2 the click URL.
      dotRequestBean.ad_op = 2;
      String click_url =
          SdkApi.getMgcAdClickDot()
              + "?mgc="
              + URLEncoder.encode(
                  EncodeUtil.encode(
                      new Gson().toJson(dotRequestBean).getBytes()),
                  "utf-8");
      mgcAdBean.mgcExposeReportUrl = show_url;
      mgcAdBean.mgcClickReportUrl = click_url;
    } catch (Exception ignored) {
    }
  }
}
