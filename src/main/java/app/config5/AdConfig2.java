/*
 * Static read-through accessors for ad unit ids, ad sizes and ad probabilities, each taken from
 * the configuration that CmGameSdk.getConfig() returns on that call, so nothing is cached and a
 * replaced configuration is seen at once. Ids and sizes come from either its TtInfo or its GdtInfo
 * section, while the plain probability values come from the top level. The three loading
 * probability helpers go through getAdProbability and turn a missing AdProbability into 0 instead
 * of passing the null on.
 */
package app.config5;

import androidx.annotation.Nullable;

import app.gamesdk.CmGameSdk;

public class AdConfig2 {
    /**
     * Each call walks the whole getter chain again, so a caller that needs the size several times
     * can read it once and keep the result.
     */
    @Nullable
    public static AppConfig2.AdSize getExpressBannerConfig() {
        return CmGameSdk.getConfig().getTtInfo().getExpressBannerConfig();
    }


    @Nullable
    public static String getExpressBannerId() {
        return CmGameSdk.getConfig().getTtInfo().getExpressBannerId();

    }

    @Nullable
    public static AppConfig2.AdSize getExpressInteractionConfig() {
        return CmGameSdk.getConfig().getTtInfo().getExpressInteractionConfig();
    }




    @Nullable
    public static AppConfig2.AdSize getNewExpressInteractionConfig() {
        return CmGameSdk.getConfig().getTtInfo().getNewExpressInteractionConfig();
    }





    @Nullable
    public static String getNewExpressInteractionId() {
        return CmGameSdk.getConfig().getTtInfo().getNewExpressInteractionId();
    }




    @Nullable
    public static String getFullVideoId() {
        return CmGameSdk.getConfig().getTtInfo().getFullVideoId();
    }

    @Nullable
    public static String getLoadingNativeId() {
        return CmGameSdk.getConfig().getTtInfo().getLoadingNativeId();
    }

    /**
     * Read from the configuration's top level rather than from an ad network section, and passed
     * through as a plain int without any range check.
     */
    public static int getGameListAdProbability() {
        return CmGameSdk.getConfig().getGameListAdProbability();
    }

    @Nullable
    public static String getNativeBannerId() {
        return CmGameSdk.getConfig().getTtInfo().getNativeBannerId();
    }

    @Nullable
    public static String getRewardVideoId() {
        return CmGameSdk.getConfig().getTtInfo().getRewardVideoId();
    }

    @Nullable
    public static String getInterId() {
        return CmGameSdk.getConfig().getTtInfo().getInterId();
    }

    @Nullable
    public static String getExpressInteractionId() {
        return CmGameSdk.getConfig().getTtInfo().getExpressInteractionId();
    }


    @Nullable
    public static String getGamelistExpressInteractionId() {
        return CmGameSdk.getConfig().getTtInfo().getGamelistExpressInteractionId();
    }

    /**
     * The Gdt getters read the separate GdtInfo section, whose reward and inter ids are different
     * fields from the TtInfo ones, so getRewardVideoId and getGdtRewardVideoId can return
     * different values.
     */
    @Nullable
    public static String getGdtRewardVideoId() {
        return CmGameSdk.getConfig().getGdtInfo().getRewardVideoId();
    }

    @Nullable
    public static String getGdtInterId() {
        return CmGameSdk.getConfig().getGdtInfo().getInterId();
    }

    @Nullable
    public static String getGdtGameLoadInterId() {
        return CmGameSdk.getConfig().getGdtInfo().getGameLoadInterId();
    }

    @Nullable
    public static String getGdtBannerId() {
        return CmGameSdk.getConfig().getGdtInfo().getBannerId();
    }

    @Nullable
    public static String getGdtGameListExpressFeedId() {
        return CmGameSdk.getConfig().getGdtInfo().getGameListExpressFeedId();
    }

    /**
     * Returns the app id of the GdtInfo section, not the top-level appid of the configuration.
     */
    @Nullable
    public static String getGameAppId() {
        return CmGameSdk.getConfig().getGdtInfo().getAppId();
    }

    @Nullable
    public static String getGameEndExpressFeedAdIdValue() {
        return CmGameSdk.getConfig().getTtInfo().getGameEndExpressFeedAdId();

    }

    /**
     * These three probabilities are taken straight from top-level fields and returned unchanged,
     * with no clamping to 0..100.
     */
    @Nullable
    public static int getInterstitialAdProbability() {
        return CmGameSdk.getConfig().getInterstitialAdProbability();
    }
    @Nullable
    public static int getRewardAdProbability() {
        return CmGameSdk.getConfig().getRewardAdProbability();
    }
    @Nullable
    public static int getBannerAdProbability() {
        return CmGameSdk.getConfig().getBannerAdProbability();
    }

    @Nullable
    public static String getGameloadExadid() {
        return CmGameSdk.getConfig().getTtInfo().getGameloadExadid();

    }


    /**
     * The loading-screen probabilities live in one object that the configuration may lack; the
     * three int helpers below handle that case for callers.
     */
    @Nullable
    public static AdProbability getAdProbability() {
        return CmGameSdk.getConfig().getLoadingAdProbability();
    }

    /**
     * Reads the object once into a local so the null check and the read use the same instance.
     * Example: with no loadingAdProbability configured this returns 0; with one whose
     * ttNativeProbability is 30 it returns 30.
     */
    public static int getTtNativeProbability() {
        AdProbability adProbability= getAdProbability();
        return adProbability==null?0:adProbability.getTtNativeProbability();
    }

    public static int getTtInteractionProbability() {
        AdProbability adProbability= getAdProbability();
        return adProbability==null?0:adProbability.getTtInteractionProbability();
    }

    public static int getGdtInteractionProbability() {
        AdProbability adProbability= getAdProbability();
        return adProbability==null?0:adProbability.getGdtInteractionProbability();
    }


    @Nullable
    public static String getGamelistFeedId() {
        return CmGameSdk.getConfig().getTtInfo().getGamelistFeedId();

    }

    @Nullable
    public static String getGamelistExpressFeedId() {
        return CmGameSdk.getConfig().getTtInfo().getGamelistExpressFeedId();
    }

    @Nullable
    public static String getGameEndFeedAdId() {
        return CmGameSdk.getConfig().getTtInfo().getGameEndFeedAdId();
    }




    /**
     * Size for the express feed shown when quitting a game; like the other AdSize getters, the
     * value may be null when not configured.
     */
    @Nullable
    public static AppConfig2.AdSize getGameQuitExpressFeedConfig() {
        return CmGameSdk.getConfig().getTtInfo().getGameQuitExpressFeedConfig();
    }




}
