// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTSplashAd, held by the splash click-eye code only.
package com.bytedance.sdk.openadsdk;

public interface TTSplashAd {
}
