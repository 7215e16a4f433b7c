/*
 * Callback interface reporting the load, failure, display and close of an ad, each passed as an
 * AppTask.
 */
package app.ads.listener;

import com.lordarex.apptask.data.AppTask;

/**
 * 广告事件监听器.
 */
public interface AdEventListener {
  
  public void onAdLoaded(AppTask nativeAds);
  
  public void onAdFailed(AppTask nativeAds);
  
  public void onAdShown(AppTask nativeAds);
  
  public void onAdClosed(AppTask nativeAds);
}
