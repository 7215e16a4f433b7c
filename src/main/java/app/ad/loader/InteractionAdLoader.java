/*
 * Loads one template interstitial ad and displays it over the activity as soon as it renders, with
 * no separate show step. loadAd builds or reuses an AdSlot, creates the TTAdNative on first use,
 * and requests an ad. On load, the first ad is kept in expressAd, the shared listener is attached,
 * and the ad is rendered. onRenderSuccess then calls showAd. Show and click events are reported,
 * and the InteractionCallback receives onAdShow.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.ad.InteractionCallback;
import app.config.AdConfig2;
import app.device.AdConfigUtil;
import app.log.LogHelper;
import app.report.ErrorReporter;
import app.report.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionAdLoader {
  private static final String TAG = "gamesdk_GL_EI_AD";

  private String sourceId ="";
  private String sourceTag ="";
  private Activity activity;
  private AdSlot adSlot;
  private String codeId;
  private TTAdNative adNative;
  private InteractionCallback callback;
  private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
  private TTNativeExpressAd expressAd;

  public InteractionAdLoader(Activity aActivity) {
    this.activity = aActivity;
  }

  public void release() {
    this.activity = null;
    this.interactionListener = null;
    this.adNative = null;
  }

  public void setCallback(InteractionCallback aCallback) {
    this.callback = aCallback;
  }

  public void loadAd(String aCodeId) {
    if (TextUtils.isEmpty(aCodeId)) {
      LogHelper.debug(TAG, "loadInteraction codeId is empty");
      return;
    }
    LogHelper.debug(TAG, "loadInteraction ADId:" + aCodeId);
    float width = 320.0f;
    float height = 0;
    if (AdConfig2.getInteractionAdSize() != null) {
      height = AdConfig2.getInteractionAdSize().getHeight();
      width = AdConfig2.getInteractionAdSize().getWidth();
    }
    // The slot is rebuilt only for the first load or a new code id. A null adSlot short-circuits
    // the test before the still-null codeId is used. Size defaults to 320 by 0 unless the config
    // supplies an interaction size.
    if (adSlot == null || !this.codeId.equals(aCodeId)) {
      adSlot = new AdSlot.Builder()
          .setCodeId(aCodeId)
          .setExpressViewAcceptedSize(width, height)
          .setImageAcceptedSize(640, 320)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .build();
    }

    this.codeId = aCodeId;

    // Created once and kept. If creation throws, the error is reported and the load stops here.
    if (adNative == null) {
      try {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
      } catch (Exception e) {
        Log.e(TAG, "context", e);
        ErrorReporter.report("createAdNative-" + "游戏列表模板插屏", 0, e.getMessage());
      }
      if (adNative == null) return;
    }
    adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        LogHelper.debug(TAG, "loadInteraction  onError - code: " +
            code + " message: " + message);
        reportEvent((byte) 21);
        ErrorReporter.report("onError-" + "游戏列表模板插屏", code, message);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

        // An empty result leaves the previously held expressAd unchanged.
        if (ads.isEmpty()) {
          return;
        }
        LogHelper.debug(TAG, "loadInteraction load success express : " +
            ads.size());
        // Only the first ad is kept, replacing any earlier one; the listener is bound before
        // render() so that the render callbacks arrive.
        expressAd = ads.get(0);
        bindListener(expressAd);
        expressAd.render();
        ads.clear();
      }
    });
  }

  /**
   * sourceId is passed in both the first and sixth positions, and codeId in the second.
   */
  private void reportEvent(final byte eventId) {
    new EventReporter().report(sourceId,
        codeId,
        "",
        eventId,
        "游戏列表模板插屏", sourceId,
        "模板插屏",
        "穿山甲");
  }

  private void bindListener(TTNativeExpressAd ad) {
    if (ad == null) return;

    // The listener is built once and shared by every ad loaded later.
    if (interactionListener == null) {
      // 广告交互监听器
      initListener();
    }
    ad.setExpressInteractionListener(interactionListener);
  }

  private void initListener() {
    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int i) {
        reportEvent((byte) 2);
        AdConfigUtil.reportAd(sourceTag, 10, 2);
      }

      @Override
      public void onAdShow(View view, int i) {
        reportEvent((byte) 1);
        AdConfigUtil.reportAd(sourceTag, 10, 1);

        if (callback != null) callback.onAdShow();
      }

      @Override
      public void onRenderFail(View view, String s, int i) {
        //渲染失败
        reportEvent((byte) 40);
        LogHelper.debug(TAG, "express onRenderFail:" + i + ":" + s);
      }

      // Rendering triggers display right away, so every successful load ends in showing the ad.
      @Override
      public void onRenderSuccess(View view, float width, float height) {
        //渲染成功
        showAd();
      }
    };
  }

  /**
   * Returns false when no ad is held or showing throws; the render callback ignores the result.
   */
  private boolean showAd() {
    LogHelper.debug(TAG, "bindAd");
    if (expressAd == null) return false;
    try {
      expressAd.showInteractionExpressAd(activity);
      return true;
    } catch (Exception e) {
      Log.e(TAG, "context", e);
    }
    return false;
  }
}
