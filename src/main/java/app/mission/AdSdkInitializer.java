/*
 * Starts the ad SDK at most once per process through a double-checked flag, locked on
 * AdSdkBase.class. Every call stores the SDK's ad manager in the inherited adManager field.
 */
package app.mission;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.R;

import ads.AdSdkBase;

public class AdSdkInitializer extends AdSdkBase {

  private static boolean sdkInitialized;

  /**
   * The app id comes from this app's string resources and the app name from the resources of the
   * imported R package.
   */
  private static TTAdConfig buildConfig(Context context) {
    return new TTAdConfig.Builder()
        .appId(context.getString(com.lordarex.dorvivo.R.string.csj_appid))
        .useTextureView(false)
        .appName(context.getString(R.string.app_name))
        .titleBarTheme(0)
        .allowShowNotify(true)
        .allowShowPageWhenScreenLock(true)
        .debug(false)
        .directDownloadNetworkType(4)
        .supportMultiProcess(
            false)
        .build();
  }

  public static void initAdSdk(Context context) {
    if (!sdkInitialized) {
      synchronized (AdSdkBase.class) {
        if (!sdkInitialized) {
          TTAdSdk.init(context, buildConfig(context));
          sdkInitialized = true;
        }
      }
    }
    adManager = TTAdSdk.getAdManager();
  }
}
