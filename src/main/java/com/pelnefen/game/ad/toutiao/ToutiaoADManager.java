/*
 * Starts the Pangle ad SDK for the toutiao platform: the constructor initialises TTAdSdk with the
 * config's app id and the host's app name, and the static getTTAdManager then gives placements the
 * SDK's manager for creating ads.
 */
package com.pelnefen.game.ad.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.util.BaseAppUtil;

/**
 * The toutiao (Pangle) platform of the SDK's ads: AdManager starts it with the platform's config,
 * its placements create their ads through getTTAdManager.
 */
public class ToutiaoADManager {
    public ToutiaoADManager(Context context, AdConfig config) {
        // Only the app id comes from the server config; the app name is looked up from the running
        // package.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(config.getApp_id())
                .appName(BaseAppUtil.getAppName(context, context.getPackageName())).build());
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }
}
