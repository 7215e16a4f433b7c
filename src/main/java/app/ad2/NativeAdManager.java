/*
 * Process-wide gate in front of one NativeAdCard: it decides whether the card ad may be shown or
 * preloaded and creates the card lazily. Both entry points skip ads for a cached VIP member,
 * dropping the card, or when the remote loading_cardad_switch value is off, and both need a
 * non-empty native ad id from AdConfig2. The first showAd creates the card and starts a load that
 * shows on arrival; later calls bind from the card's queue.
 */
package app.ad2;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.config5.AdConfig2;
import app.device.AdConfigUtil;
import app.log.LogHelper;
import app.member.MemberCallback;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

public class NativeAdManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private volatile static NativeAdManager instance;

    /**
     * Created by the first showAd or preloadAd that passes the checks, kept for later calls, and
     * set to null for VIP members.
     */
    private NativeAdCard adCard;

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only tears down the card's views; the card and its queued ads stay for the next showAd.
     */
    public void dismiss() {
        if (adCard != null) {
            adCard.dismissAd();
        }
    }

    public boolean showAd(ViewGroup container, String scene, String source) {
        MemberInfoRes memberInfoRes = MemberCallback.getCachedMemberInfo();
        if (memberInfoRes != null && memberInfoRes.isVip()) {
            adCard = null;
            Log.i("gamesdk_ttNativeAdM", "loadAd Vip member not show ad");
            return false;
        }
        boolean adSwitch = AdConfigUtil.getAdConfigValue("", "loading_cardad_switch", true, boolean.class);
        if (!adSwitch) {
            LogHelper.info("gamesdk_ttNativeAdM", "showAd adSwitch is false");
            return false;
        }
        if (adCard == null) {
            String nativeId = AdConfig2.getLoadingNativeId();
            if (TextUtils.isEmpty(nativeId)) {
                return false;
            }
            adCard = new NativeAdCard(nativeId);
            adCard.loadAndShowAd(container, scene, source);
            // true here means a load was started, not that an ad is visible; the card appears when
            // the load returns.
            return true;
        } else {
            // Returns false when the card's queue is empty, a case that also starts a new load.
            return adCard.showAd(container, scene, source);
        }
    }

    public void preloadAd() {
        MemberInfoRes memberInfoRes = MemberCallback.getCachedMemberInfo();
        if (memberInfoRes != null && memberInfoRes.isVip()) {
            adCard = null;
            Log.i("gamesdk_ttNativeAdM", "loadAd Vip member not load ad");
            return;
        }
        boolean adSwitch = AdConfigUtil.getAdConfigValue("", "loading_cardad_switch", true, boolean.class);
        if (!adSwitch) {
            LogHelper.info("gamesdk_ttNativeAdM", "loadAd adSwitch is false");
            return;
        }
        // Unlike showAd, the id is checked even when a card already exists.
        String nativeId = AdConfig2.getLoadingNativeId();
        if (TextUtils.isEmpty(nativeId)) {
            return;
        }
        if (adCard == null) {
            adCard = new NativeAdCard(nativeId);
        }
        adCard.preloadAd();
    }
}
