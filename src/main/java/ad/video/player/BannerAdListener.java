/*
 * Receives banner ad events from the ad that AccountModule creates and turns them into module
 * state changes, UI events and report requests. Loads and failures update the module's flags and
 * notify the game. For ads with finalAdFrom 2, exposures and clicks send every third-party URL and
 * the module-built URL through ReportSender. The exposeReported and clickReported guards limit
 * this to once each until onDismissed clears them.
 */
package ad.video.player;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BannerAdListener implements IAdListener {
  public final AccountModule bannerModule;

  public BannerAdListener(AccountModule module) {
    bannerModule = module;
  }

  @Override
  public final void onPresent() {
    LetoTrace.d("", "onPresent");
    if (bannerModule.mgcAdBean != null
        && bannerModule.mgcAdBean.finalAdFrom == 2) {
      if (bannerModule.exposeReported) return;
      if (bannerModule.mgcAdBean != null && bannerModule.mgcAdBean.exposeReportUrls != null) {
        // Only the list stored under the key "0" is sent.
        Map<String, List<String>> urls = bannerModule.mgcAdBean.exposeReportUrls;
        if (urls != null && urls.size() > 0) {
          List<String> showUrls = bannerModule.mgcAdBean.exposeReportUrls.get("0");
          if (showUrls != null && showUrls.size() > 0) {
            for (int idx = 0; idx < showUrls.size(); idx++) {
              ReportSender.report(showUrls.get(idx), null);
            }
          }
        }
      }
      if (bannerModule.mgcAdBean != null
          && !TextUtils.isEmpty(bannerModule.mgcAdBean.mgcExposeReportUrl)) {
        ReportSender.report(bannerModule.mgcAdBean.mgcExposeReportUrl, null);
      }
      bannerModule.exposeReported = true;
    }
  }

  @Override
  public final void onAdLoaded(int count) {
    // Marks the ad loaded and ends the request before notifying, so the posted show task sees the
    // new state. The ad appears only if show() has already been requested.
    AccountModule.setAdLoaded(bannerModule, true);
    AccountModule.resetRequesting(bannerModule);
    AccountModule.notifyUi(bannerModule, "onAppBannerAdLoad", "{}");
    AccountModule.postShowTaskFor(bannerModule);
  }

  @Override
  public final void onStimulateSuccess() {}

  @Override
  public final void onClick() {
    LetoTrace.d("", "onClick");
    if (bannerModule.mgcAdBean != null
        && bannerModule.mgcAdBean.finalAdFrom == 2) {
      if (bannerModule.clickReported) return;
      if (bannerModule.mgcAdBean != null && bannerModule.mgcAdBean.clickReportUrls != null) {
        if (bannerModule.mgcAdBean.clickReportUrls.size() > 0) {
          for (int idx = 0; idx < bannerModule.mgcAdBean.clickReportUrls.size(); idx++) {
            ReportSender.report(bannerModule.mgcAdBean.clickReportUrls.get(idx), null);
          }
        }
      }
      if (bannerModule.mgcAdBean != null
          && !TextUtils.isEmpty(bannerModule.mgcAdBean.mgcClickReportUrl)) {
        ReportSender.report(bannerModule.mgcAdBean.mgcClickReportUrl, null);
      }
      bannerModule.clickReported = true;
    }
  }

  @Override
  public final void onDismissed() {
    LetoTrace.d("", "onDismissed");
    // Clearing the guards lets the next display report again.
    bannerModule.exposeReported = false;
    bannerModule.clickReported = false;
    if (bannerModule.apkDownloader != null) bannerModule.apkDownloader.reset();
  }

  @Override
  public final void onFailed(String errorMsg) {
    // Dropping baseAd makes the show task skip show(); the module's flags are left unchanged here.
    bannerModule.baseAd = null;
    JSONObject result = new JSONObject();
    try {
      result.put("errCode", "-1");
      result.put("errMsg", errorMsg);
    } catch (Exception e) {
    }
    AccountModule.notifyUiJson(bannerModule, "onAppBannerAdError", result);
  }
}
