/*
 * Loads one template banner ad through the ad SDK's TTAdNative and places the rendered ad view
 * into a container that the caller supplies. loadAd builds or reuses an AdSlot, creates the
 * TTAdNative on first use, and requests a banner. On load, showAds attaches the interaction and
 * dislike listeners to the first ad, which is then rendered; onRenderSuccess stores its view in
 * adView. show moves adView into the container and starts the next load. If no view has rendered
 * yet, the state field marks a pending show that onRenderSuccess completes. setContainer has to be
 * called before show can return true.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.config.AdConfig2;
import app.device.AdConfigUtil;
import app.log.LogHelper;
import app.report.ErrorReporter;
import app.report.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerAdLoader {

  private static final String TAG = "gamesdk_ExpressBanner";

  private ViewGroup container;
  private AdSlot adSlot;
  private String codeId;
  private TTAdNative adNative;
  private View adView;
  private Activity activity;
  private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

  /**
   * Assigned 3 when hidden or there is no container, 2 when a show is waiting for a render, and 1
   * once the banner is in the container; only the value 2 is read, in onRenderSuccess.
   */
  private int state = 3;

  private String sourceId;
  private String sourceName;

  public BannerAdLoader(Activity context) {
    this.activity = context;
  }

  public void release() {
    this.activity = null;
    this.interactionListener = null;
    this.adNative = null;
  }

  public void hide() {
    if (container != null) {
      container.setVisibility(View.GONE);
      state = 3;
    }
  }

  public void setContainer(ViewGroup aContainer) {
    this.container = aContainer;
  }

  public void loadAd(String aCodeId, String aSourceId, String aSourceName) {
    if (TextUtils.isEmpty(aCodeId)) {
      LogHelper.debug(TAG, "loadBannerAd codeId is empty");
      return;
    }
    LogHelper.debug(TAG, "loadBannerAd ADId:" + aCodeId);
    int width = 320;
    int height = 0;
    if (AdConfig2.getBannerAdSize() != null) {
      width = AdConfig2.getBannerAdSize().getWidth();
      height = AdConfig2.getBannerAdSize().getHeight();
    }
    // The slot is rebuilt only for the first load or a new code id. On the first call adSlot is
    // null, so the condition short-circuits before the still-null codeId is dereferenced. Size
    // defaults to 320 by 0 unless the config supplies a banner size.
    if (adSlot == null || !this.codeId.equals(aCodeId)) {
      adSlot = new AdSlot.Builder()
          .setCodeId(aCodeId)
          .setExpressViewAcceptedSize(width, height)
          .setImageAcceptedSize(640, 320)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .build();
    }

    // These are stored after the slot check so that the check compares against the previous id;
    // reloadAd later replays these three values.
    this.codeId = aCodeId;
    this.sourceId = aSourceId;
    this.sourceName = aSourceName;

    // Created once and kept across loads. If creation throws, the error is reported and this load
    // is abandoned because adNative stays null.
    if (adNative == null) {
      try {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
      } catch (Exception e) {
        Log.e("TAG", "context", e);
        ErrorReporter.report("createAdNative-" + "模板banner", 0, e.getMessage());
      }

      if (adNative == null) return;
    }
    adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        LogHelper.debug(TAG, "loadExpressBannerAd  onError - code: " +
                code + " message: " + message);
        reportEvent((byte) 21);
        ErrorReporter.report("onError-" + "模板banner", code, message);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

        // An empty result binds nothing, so adView and any pending show stay as they were.
        if (ads.isEmpty()) {
          return;
        }
        LogHelper.debug(TAG, "load success express : " + ads.size());
        // Listeners are attached before render() so that the render callbacks reach this loader;
        // the first ad is then taken out of the SDK's list.
        showAds(ads);
        ads.get(0).render();
        ads.remove(0);
      }
    });
  }

  public boolean show() {
    if (container == null) return false;
    return renderAd();
  }

  private boolean renderAd() {
    if (container == null) {
      state = 3;
      return false;
    }
    // With no rendered view yet, state 2 defers the show. For example, show() called before any
    // load finishes returns false, and the later onRenderSuccess calls renderAd, which places the
    // view.
    if (adView == null) {
      state = 2;
      reloadAd();
      return false;
    }
    try {
      state = 1;
      // The container is cleared first so that it holds only the current banner; any exception
      // while swapping views is logged and makes this return false.
      container.removeAllViews();
      container.addView(adView);
      container.setVisibility(View.VISIBLE);
      // A fresh ad is requested right after display. Its render replaces adView but is not shown
      // automatically, because state is now 1; the next show() displays it.
      reloadAd();
      return true;
    } catch (Exception e) {
      Log.e("TAG", "context", e);
    }
    return false;
  }

  private void initListener() {
    // Built once and shared by every banner this loader loads; the click and show handlers report
    // to both event channels.
    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int i) {
        reportEvent((byte) 2);
        AdConfigUtil.reportAd(sourceName, 7, 2);
      }

      @Override
      public void onAdShow(View view, int i) {
        reportEvent((byte) 1);
        AdConfigUtil.reportAd(sourceName, 7, 1);
      }

      @Override
      public void onRenderFail(View view, String s, int i) {
        //渲染失败
        reportEvent((byte) 40);
        LogHelper.debug(TAG, "express onRenderFail:" + i + ":" + s);
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        //渲染成功
        adView = view;
        // Only a show deferred by renderAd is completed here; otherwise the new view waits for the
        // next show().
        if (state == 2) {
          renderAd();
        }
      }
    };
  }

  private void showAds(List<TTNativeExpressAd> ads) {
    if (ads == null || ads.isEmpty()) return;
    if (interactionListener == null) {
      // 广告交互监听器
      initListener();
    }

    // Choosing a dislike reason empties the container but leaves adView and state unchanged, so a
    // later show() can add the same view again.
    TTAdDislike.DislikeInteractionCallback dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
      @Override
      public void onSelected(int i, String s, boolean b) {
        LogHelper.debug(TAG, "express dislike:" + s + ", enforce: " + b);
        container.removeAllViews();
      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onShow() {

      }
    };

    if (ads.size() > 0) {
      ads.get(0).setExpressInteractionListener(interactionListener);
      ads.get(0).setDislikeCallback(activity, dislikeCallback);
    }
  }

  /**
   * The first argument is sourceId and the second is codeId, with sourceId also passed again in
   * the sixth position.
   */
  private void reportEvent(final byte eventId) {
    new EventReporter().report(sourceId,
        codeId,
        "",
        eventId,
        "模板banner", sourceId,
        "模板banner",
        "穿山甲");
  }

  /**
   * Replays the ids stored by the last loadAd, so it does nothing until loadAd has run with a
   * non-empty code id.
   */
  private void reloadAd() {
    loadAd(codeId, sourceId, sourceName);
  }
}
