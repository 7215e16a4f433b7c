/*
 * Turns marked or installed tasks in a received task list into native-ad entries. Each gets an ad
 * request through NativeAdsLoader using its smappid, smapikey, smlid and the stored screen size.
 * The first returned ad overwrites the task's display fields and goes to onAdFilled, while errors
 * go to onAdFailed. Subclasses also get the whole list and can report displays and clicks.
 */
package app.torvilin.task;

import app.net.result.ErrorResult;
import app.pay.share.NativeAdsLoader;
import app.request.DataListener;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;

public abstract class NativeAdsTaskBase extends AppTaskListTask {
  private int screenWidth;
  private int screenHeight;
  
  /**
   * Height comes before width here, unlike the loader call order.
   */
  public NativeAdsTaskBase(int screenHeight, int screenWidth) {
    this.screenHeight = screenHeight;
    this.screenWidth = screenWidth;
  }
  
  @Override
  public void onDataReceived(AppTaskList apps) {
    for (AppTask app : apps.getApps()) {
      if (app.id != null && app.id.equals("shenmi")) {
        fillTaskFromAds(app);
      } else if (app.isInstalled) {
        // Installed tasks are relabelled, so they are then treated like tasks already marked
        // "shenmi".
        app.id = "shenmi";
        fillTaskFromAds(app);
      }
    }
    // Runs once the fill requests have been issued; ad results arrive separately through
    // onAdFilled or onAdFailed.
    onTasksLoaded(apps);
  }
  
  public abstract void onTasksLoaded(AppTaskList apps);
  
  public void fillTaskFromAds(final AppTask emptyApp) {
    NativeAdsLoader.loadNativeAds(
        screenHeight, screenWidth,
        emptyApp.smappid, emptyApp.smapikey, emptyApp.smlid, 
        new DataListener<SMNativeAdsResult>() {

      @Override
      public void onLoading(boolean loading) {}

      @Override
      public boolean onPreDataRecieved(SMNativeAdsResult nativeAds) {
        return false;
      }

      @Override
      public void onDataReceived(SMNativeAdsResult ads) {
        // A null or empty ad list returns quietly, so neither onAdFilled nor onAdFailed is called.
        if (ads.getAds() == null || ads.getAds().isEmpty()) {
          return;
        }
        // Only the first ad is used, even if more are returned.
        SMNativeAds ad = ads.getAds().get(0);
        emptyApp.iconUrl = ad.getIcon();
        emptyApp.title = ad.getTitle();
        emptyApp.name = ad.getTitle();
        emptyApp.desc = ad.getDesc();
        emptyApp.homepageUrl = ad.getLink();
        emptyApp.downloadDirectly = false;
        emptyApp.downloadHint = true;
        emptyApp.packageName = "xxx";
        onAdFilled(ads, emptyApp);
      }

      @Override
      public void onResultError(ErrorResult error) {
        onAdFailed(emptyApp);
      }
    });
  }
  
  public abstract void onAdFilled(SMNativeAdsResult ads, AppTask filledApp);
  
  public abstract void onAdFailed(AppTask failedAds);

  /**
   * A null result is skipped, so no click report is made.
   */
  public void reportNativeAdsClicks(SMNativeAdsResult ads) {
    if (ads != null) {
      NativeAdsLoader.reportClicks(ads);
    }
  }
  
  public void reportNativeAds(SMNativeAdsResult ads) {
    if (ads != null) {
      NativeAdsLoader.reportDisplays(ads);
    }
  }
}
