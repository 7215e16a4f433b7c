// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTFeedAd, a self-rendered feed ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot, int index) {
        super(slot, index);
    }
}
