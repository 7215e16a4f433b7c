/*
 * Static holder for the shared TTAdManager; it is null until a subclass or a class in the same
 * package assigns adManager.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the bytedance ad manager that AdSdkInitializer sets up once the SDK is initialised.
 */
public class AdSdkBase {

  protected static TTAdManager adManager;

  public static TTAdManager getTTAdManager() {
    return adManager;
  }
}
