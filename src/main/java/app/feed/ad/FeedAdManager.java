/*
 * Process-wide singleton that decides which feed ad type to preload and releases the shown ads.
 * load does nothing for a cached VIP member or when the switch is off. Otherwise it prefers the
 * template ad when its ID is configured and falls back to the self-rendered ad. Instances are kept
 * and reused across loads, and release dismisses whichever ones exist.
 */
package app.feed.ad;

import android.text.TextUtils;
import android.util.Log;

import app.config5.AdConfig2;
import app.device.AdConfigUtil;
import app.log.LogHelper;
import app.member.MemberCallback;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/**
 * description：Feed广告管理器
 */
public class FeedAdManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FeedAdManager instance;

    private ExpressFeedAd expressFeedAd;

    private NativeFeedAd nativeFeedAd;

    private FeedAdManager() {
    }

    public static FeedAdManager getInstance() {

        if (instance == null) {
            synchronized (FeedAdManager.class) {
                if (instance == null) {
                    instance = new FeedAdManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        if (expressFeedAd != null) {
            expressFeedAd.dismiss();
        }
        if (nativeFeedAd != null) {
            nativeFeedAd.dismiss();
        }
    }

    public void load() {
        MemberInfoRes memberInfoRes = MemberCallback.getCachedMemberInfo();
        if (memberInfoRes != null && memberInfoRes.isVip()) {
            // VIP members drop both instances, so release then does nothing and the next non-VIP
            // load creates new ones.
            expressFeedAd = null;
            nativeFeedAd = null;
            Log.i("gamesdk_ttFeedAdM", "loadAd Vip member not load ad");
            return;
        }

        // Passes true as the default value for this switch.
        Boolean feedAdSwitch = AdConfigUtil.getAdConfigValue("", "game_end_feed_ad_switch", true, boolean.class);
        if (!feedAdSwitch) {
            LogHelper.info("gamesdk_ttFeedAdM", "loadAd switch is off");
            return;
        }

        // 优先使用模板信息流，未配置时使用自渲染信息流
        String expressFeedAdId = AdConfig2.getGameEndExpressFeedAdIdValue();
        // When the template ID is set, the self-rendered ad is never preloaded, and an existing
        // instance of it is kept without a refresh.
        if (!TextUtils.isEmpty(expressFeedAdId)) {
            // An existing instance keeps the ID it was created with, even if the configured ID has
            // changed.
            if (expressFeedAd == null) {
                expressFeedAd = new ExpressFeedAd(expressFeedAdId);
            }
            expressFeedAd.preload();
            return;
        }

        String feedAdId = AdConfig2.getGameEndFeedAdId();
        if (!TextUtils.isEmpty(feedAdId)) {
            if (nativeFeedAd == null) {
                nativeFeedAd = new NativeFeedAd(feedAdId);
            }
            nativeFeedAd.preload();
        }
    }
}
