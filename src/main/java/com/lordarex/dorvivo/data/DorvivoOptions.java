/*
 * Holds the remote options as plain fields with read-only getters. Nothing in the class assigns a
 * field after construction, so values arrive only through something that writes the fields
 * directly. A field left unwritten keeps its initializer or Java's default of 0, false or null.
 * Percent fields are weights per ad source and position, id fields are ad unit or app ids, and
 * boolean fields switch features. Only getMplistPackageName does any work: it asks the package
 * manager which of the listed packages is installed.
 */
package com.lordarex.dorvivo.data;

import android.content.pm.PackageManager;

import com.lordarex.libmars.activity.MartianActivity;

import java.util.List;

/**
 * The app's remote options (ad percentages and slot ids, feature switches, delays), as the options
 * file and the server's options answer hold them; a field missing there keeps its default.
 */
public class DorvivoOptions {
    /**
     * Read through disableTencentGame(), which, unlike the other getters, has no get prefix.
     */
    private boolean disableTencentGame;
    private String alipayPassword;
    /**
     * Percent fields default to 0, so a position whose weights are all missing gets 0 for every
     * source.
     */
    private int bonusDetailApiPercent;
    private int bonusDialogBaePercent;
    private int bonusDialogGdtPercent;
    private int bonusDialogGdtXrPercent;
    private int bonusDialogToutiaoTmpPercent;
    /**
     * One of the few fields with a non-zero default: it stays 3 when the options leave it out.
     */
    private int bonusVideoInterval = 3;
    private String defaultAdsPosterUrl;
    private boolean disableEncourage;
    private boolean disableXiaomiEncourage;
    private boolean enableLbGame;
    private boolean enableMzwGame;
    private boolean enableThumbGame;
    private boolean enableVideoRecord;
    private boolean enableWeixinFans;
    private boolean enablexianPlay;
    private String gdtAppid;
    private String gdtSplashAdsid;
    private int gdtSplashPercent;
    private int gdtXrSplashPercent;
    private int homepageFlowBaePercent;
    private int homepageFlowCsjTmpPercent;
    private int homepageFlowGdtPercent;
    private int homepageFlowGdtXrPercent;
    private int interPercent;
    private String khjUrl;
    private int lastReadingPageAdsApiPercent;
    private String lbBannerId;
    private int lbBannerPercent;
    private String lbGdtAppid;
    private String lbGdtBannerid;
    private String lbGdtInterAdsid;
    private String lbGdtRewardVideoAdsid;
    private int lbInterAdPercent;
    private String lbRewardVideoId;
    private int lbRewardVideoPercent;
    private int luckyDrawBaePercent;
    private int luckyDrawCsjPercent;
    private int luckyDrawGdtPercent;
    private int luckyDrawGdtXrPercent;
    /**
     * Defaults to 3 when absent, like bonusVideoInterval.
     */
    private int missionBlockRunTimes = 3;
    private int qmgBannerBaePercent;
    private int qmgBannerCsjPercent;
    private int qmgBannerGdtPercent;
    private int qmgInterAdBaePercent;
    private int qmgInterAdCsjPercent;
    private int qmgInterAdGdtPercent;
    private int qmgInterAdVideoCsjPercent;
    private int qmgRewardVideoBaePercent;
    private int qmgRewardVideoCsjPercent;
    private int qmgRewardVideoGdtPercent;
    /**
     * Defaults to 300000 when absent; the getter returns it as a long with no unit conversion.
     */
    private long splashRestartDelay = 300000L;
    private String verifyPhoneHint;
    private String withdrawWxAppid;
    /**
     * Package names that getMplistPackageName checks in list order; null when the options carry no
     * list.
     */
    private List<String> mplist;

    /**
     * false when absent, so this switch is off unless the options set it.
     */
    public boolean disableTencentGame() {
        return disableTencentGame;
    }

    /**
     * Null when absent, like every String getter in this class, so callers must handle null.
     */
    public String getAlipayPassword() {
        return alipayPassword;
    }

    public int getBonusDetailApiPercent() {
        return bonusDetailApiPercent;
    }

    public int getBonusDialogBaePercent() {
        return bonusDialogBaePercent;
    }

    public int getBonusDialogGdtPercent() {
        return bonusDialogGdtPercent;
    }

    public int getBonusDialogGdtXrPercent() {
        return bonusDialogGdtXrPercent;
    }

    public int getBonusDialogToutiaoTmpPercent() {
        return bonusDialogToutiaoTmpPercent;
    }

    /**
     * Returns 3 unless the options give another value.
     */
    public int getBonusVideoInterval() {
        return bonusVideoInterval;
    }

    public String getDefaultAdsPosterUrl() {
        return defaultAdsPosterUrl;
    }

    /**
     * Disable switches start false, so nothing is disabled unless the options say so; the enable
     * switches below also start false, so nothing is enabled until the options say so.
     */
    public boolean getDisableEncourage() {
        return disableEncourage;
    }

    public boolean getDisableXiaomiEncourage() {
        return disableXiaomiEncourage;
    }

    public boolean getEnableLbGame() {
        return enableLbGame;
    }

    public boolean getEnableMzwGame() {
        return enableMzwGame;
    }

    public boolean getEnableThumbGame() {
        return enableThumbGame;
    }

    public boolean getEnableVideoRecord() {
        return enableVideoRecord;
    }

    public boolean getEnableWeixinFans() {
        return enableWeixinFans;
    }

    public boolean getEnablexianPlay() {
        return enablexianPlay;
    }

    /**
     * Ids are returned exactly as given, and null means the options carried no id.
     */
    public String getGdtAppid() {
        return gdtAppid;
    }

    public String getGdtSplashAdsid() {
        return gdtSplashAdsid;
    }

    public int getGdtSplashPercent() {
        return gdtSplashPercent;
    }

    public int getGdtXrSplashPercent() {
        return gdtXrSplashPercent;
    }

    public int getHomepageFlowBaePercent() {
        return homepageFlowBaePercent;
    }

    public int getHomepageFlowCsjTmpPercent() {
        return homepageFlowCsjTmpPercent;
    }

    public int getHomepageFlowGdtPercent() {
        return homepageFlowGdtPercent;
    }

    public int getHomepageFlowGdtXrPercent() {
        return homepageFlowGdtXrPercent;
    }

    /**
     * A single weight with no source in its name, 0 when absent.
     */
    public int getInterPercent() {
        return interPercent;
    }

    public String getKhjUrl() {
        return khjUrl;
    }

    public int getLastReadingPageAdsApiPercent() {
        return lastReadingPageAdsApiPercent;
    }

    public String getLbBannerId() {
        return lbBannerId;
    }

    public int getLbBannerPercent() {
        return lbBannerPercent;
    }

    public String getLbGdtAppid() {
        return lbGdtAppid;
    }

    public String getLbGdtBannerid() {
        return lbGdtBannerid;
    }

    public String getLbGdtInterAdsid() {
        return lbGdtInterAdsid;
    }

    public String getLbGdtRewardVideoAdsid() {
        return lbGdtRewardVideoAdsid;
    }

    public int getLbInterAdPercent() {
        return lbInterAdPercent;
    }

    public String getLbRewardVideoId() {
        return lbRewardVideoId;
    }

    public int getLbRewardVideoPercent() {
        return lbRewardVideoPercent;
    }

    public int getLuckyDrawBaePercent() {
        return luckyDrawBaePercent;
    }

    public int getLuckyDrawCsjPercent() {
        return luckyDrawCsjPercent;
    }

    public int getLuckyDrawGdtPercent() {
        return luckyDrawGdtPercent;
    }

    public int getLuckyDrawGdtXrPercent() {
        return luckyDrawGdtXrPercent;
    }

    /**
     * Returns 3 unless the options give another value.
     */
    public int getMissionBlockRunTimes() {
        return missionBlockRunTimes;
    }

    public int getQmgBannerBaePercent() {
        return qmgBannerBaePercent;
    }

    public int getQmgBannerCsjPercent() {
        return qmgBannerCsjPercent;
    }

    public int getQmgBannerGdtPercent() {
        return qmgBannerGdtPercent;
    }

    public int getQmgInterAdBaePercent() {
        return qmgInterAdBaePercent;
    }

    public int getQmgInterAdCsjPercent() {
        return qmgInterAdCsjPercent;
    }

    public int getQmgInterAdGdtPercent() {
        return qmgInterAdGdtPercent;
    }

    public int getQmgInterAdVideoCsjPercent() {
        return qmgInterAdVideoCsjPercent;
    }

    public int getQmgRewardVideoBaePercent() {
        return qmgRewardVideoBaePercent;
    }

    public int getQmgRewardVideoCsjPercent() {
        return qmgRewardVideoCsjPercent;
    }

    public int getQmgRewardVideoGdtPercent() {
        return qmgRewardVideoGdtPercent;
    }

    /**
     * Returns 300000 unless the options give another value; the unit is up to each caller.
     */
    public long getSplashRestartDelay() {
        return splashRestartDelay;
    }

    public String getVerifyPhoneHint() {
        return verifyPhoneHint;
    }

    public String getWithdrawWxAppid() {
        return withdrawWxAppid;
    }

    /** The first package of the options' list that is installed here, or null. */
    public String getMplistPackageName(MartianActivity activity) {
        // A missing list gives null, which is the same answer as a list whose packages are none of
        // them installed.
        if (mplist == null) return null;
        PackageManager pm = activity.getPackageManager();
        // Order matters because the first installed entry wins: with entries a and b both
        // installed, a is returned.
        for (String pkg : mplist) {
            try {
                // Flag 0 asks only for basic package info; the call serves purely as an installed
                // test and its result is discarded.
                pm.getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return null;
    }

    /**
     * Declared after the methods, but like the other String fields these are null when absent.
     */
    private String rewardJs;
    private String phoneInviteShareLink;

    /** The page callback script for a video's result, base64, or empty for the built-in one. */
    public String getRewardJs() {
        // Returned as stored; decoding the base64, and falling back to the built-in script when it
        // is empty, are left to callers.
        return rewardJs;
    }

    /** The invite link a QR code shows for another phone to scan. */
    public String getPhoneInviteShareLink() {
        // Null when absent; DorvivoShareImageUrlActivity encodes this value into its QR code.
        return phoneInviteShareLink;
    }

    // The waterfall weights and unit ids AdConfigFactory reads for each ad position.
    private int activityInteractionCsjPercent;
    private int activityInteractionGdtPercent;
    private int activityInteractionGdtXrPercent;
    /**
     * Splash weights for several sources sit side by side, each read on its own; nothing in this
     * class checks that they add up to 100.
     */
    private int apiSplashPercent;
    private int appExitBaePercent;
    private int appExitGdtPercent;
    private int appExitGdtXrPercent;
    private int appExitToutiaoTmpPercent;
    private int baeSplashPercent;
    private int bannerBaePercent;
    private int bannerToutiaoPercent;
    private int bannerToutiaoTmpPercent;
    private int bonusDetailBaePercent;
    private int bonusDetailGdtPercent;
    private int bonusDetailGdtXrPercent;
    private int bonusDetailToutiaoPercent;
    private int bonusDetailToutiaoTmpPercent;
    private int gameExitBaePercent;
    private int gameExitGdtPercent;
    private int gameExitGdtXrPercent;
    private int gameExitToutiaoPercent;
    private int gameExitToutiaoTmpPercent;
    /**
     * Interaction unit ids are null when absent, in which case no id is known for that slot.
     */
    private String gdtInteractionActivityAdsid;
    private String gdtInteractionGameLoadAdsid;
    private String gdtInteractionWebviewAdsid;
    private String gdtVideoAdsid;
    private String gdtXrInteractionActivityAdsid;
    private int interactionGdtPercent;
    private int interactionGdtXrPercent;
    private int interactionToutiaoPercent;
    private int thumbVideoBaePercent;
    private int thumbVideoGdtPercent;
    private int thumbVideoGdtXrPercent;
    private int thumbVideoToutiaoPercent;
    private int toutiaoSplashPercent;
    private int videoBonusApiPercent;
    private int videoBonusToutiaoPercent;
    private int videoGdtPercent;

    /**
     * Like the earlier percent getters, each returns the stored weight with no scaling or range
     * check, so a value above 100 or below 0 passes through unchanged.
     */
    public int getActivityInteractionCsjPercent() {
        return activityInteractionCsjPercent;
    }

    public int getActivityInteractionGdtPercent() {
        return activityInteractionGdtPercent;
    }

    public int getActivityInteractionGdtXrPercent() {
        return activityInteractionGdtXrPercent;
    }

    public int getApiSplashPercent() {
        return apiSplashPercent;
    }

    public int getAppExitBaePercent() {
        return appExitBaePercent;
    }

    public int getAppExitGdtPercent() {
        return appExitGdtPercent;
    }

    public int getAppExitGdtXrPercent() {
        return appExitGdtXrPercent;
    }

    public int getAppExitToutiaoTmpPercent() {
        return appExitToutiaoTmpPercent;
    }

    public int getBaeSplashPercent() {
        return baeSplashPercent;
    }

    public int getBannerBaePercent() {
        return bannerBaePercent;
    }

    public int getBannerToutiaoPercent() {
        return bannerToutiaoPercent;
    }

    public int getBannerToutiaoTmpPercent() {
        return bannerToutiaoTmpPercent;
    }

    public int getBonusDetailBaePercent() {
        return bonusDetailBaePercent;
    }

    public int getBonusDetailGdtPercent() {
        return bonusDetailGdtPercent;
    }

    public int getBonusDetailGdtXrPercent() {
        return bonusDetailGdtXrPercent;
    }

    public int getBonusDetailToutiaoPercent() {
        return bonusDetailToutiaoPercent;
    }

    public int getBonusDetailToutiaoTmpPercent() {
        return bonusDetailToutiaoTmpPercent;
    }

    public int getGameExitBaePercent() {
        return gameExitBaePercent;
    }

    public int getGameExitGdtPercent() {
        return gameExitGdtPercent;
    }

    public int getGameExitGdtXrPercent() {
        return gameExitGdtXrPercent;
    }

    public int getGameExitToutiaoPercent() {
        return gameExitToutiaoPercent;
    }

    public int getGameExitToutiaoTmpPercent() {
        return gameExitToutiaoTmpPercent;
    }

    /**
     * The unit id getters return null when the options leave out the id.
     */
    public String getGdtInteractionActivityAdsid() {
        return gdtInteractionActivityAdsid;
    }

    public String getGdtInteractionGameLoadAdsid() {
        return gdtInteractionGameLoadAdsid;
    }

    public String getGdtInteractionWebviewAdsid() {
        return gdtInteractionWebviewAdsid;
    }

    public String getGdtVideoAdsid() {
        return gdtVideoAdsid;
    }

    public String getGdtXrInteractionActivityAdsid() {
        return gdtXrInteractionActivityAdsid;
    }

    public int getInteractionGdtPercent() {
        return interactionGdtPercent;
    }

    public int getInteractionGdtXrPercent() {
        return interactionGdtXrPercent;
    }

    public int getInteractionToutiaoPercent() {
        return interactionToutiaoPercent;
    }

    public int getThumbVideoBaePercent() {
        return thumbVideoBaePercent;
    }

    public int getThumbVideoGdtPercent() {
        return thumbVideoGdtPercent;
    }

    public int getThumbVideoGdtXrPercent() {
        return thumbVideoGdtXrPercent;
    }

    public int getThumbVideoToutiaoPercent() {
        return thumbVideoToutiaoPercent;
    }

    public int getToutiaoSplashPercent() {
        return toutiaoSplashPercent;
    }

    public int getVideoBonusApiPercent() {
        return videoBonusApiPercent;
    }

    public int getVideoBonusToutiaoPercent() {
        return videoBonusToutiaoPercent;
    }

    public int getVideoGdtPercent() {
        return videoGdtPercent;
    }

    /** The QQ group users are invited to join, and the key that opens it in QQ. */
    private String qqGroup;
    /**
     * Returned separately from qqGroup; both are null when the options leave them out.
     */
    private String qqGroupKey;
    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    /**
     * Feature switches that stay false until the options set them to true.
     */
    private boolean enableFiveStar;
    private boolean enableGameDiscover;
    private boolean enableShareIncome;
    private boolean sdwSimple;

    public boolean getEnableFiveStar() {
        return enableFiveStar;
    }

    public boolean getEnableGameDiscover() {
        return enableGameDiscover;
    }

    public boolean getEnableShareIncome() {
        return enableShareIncome;
    }

    /**
     * Its name has no enable or disable, but like the switches above it is false when absent.
     */
    public boolean getSdwSimple() {
        return sdwSimple;
    }

    /**
     * Null when absent, so callers must handle a missing page.
     */
    private String videoRecorderUrl;

    /** The page that teaches recording and sharing a game video. */
    public String getVideoRecorderUrl() {
        return videoRecorderUrl;
    }
}
