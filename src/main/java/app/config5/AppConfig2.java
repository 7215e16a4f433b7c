/*
 * Holds the SDK configuration as a Gson-mapped object: top-level feature switches, ad
 * probabilities, host and app ids, plus nested sections for two ad networks' unit ids and sizes
 * and for account credentials. Field initializers supply defaults, and since the class has an
 * implicit no-argument constructor Gson keeps those defaults for any key the JSON omits. Some
 * setters return this for chaining while others return void, so a chain must stop before any void
 * setter. The static reportPlaySeconds uses none of the stored state and only forwards play time
 * to a listener held by AppInfo2.
 */
package app.config5;

import com.google.gson.annotations.SerializedName;

public class AppConfig2 {
    /**
     * Starts as an empty GdtInfo so getGdtInfo() is non-null unless setGdtInfo or an explicit JSON
     * null replaces it; Gson writes null into object fields when the JSON value is null.
     */
    @SerializedName("gdt_info")
    private GdtInfo gdtInfo = new GdtInfo();
    /**
     * Like most boolean switches here this defaults to true; the ones starting false are screenOn,
     * enableMobileRecovery, showVip, mute and debug.
     */
    @SerializedName("show_login")
    private boolean showLogin = true;
    /**
     * Starts as an empty TtInfo for the same reason as gdtInfo, so chains such as
     * getTtInfo().getRewardVideoId() work when the JSON has no tt_info key.
     */
    @SerializedName("tt_info")
    private TtInfo ttInfo = new TtInfo();
    @SerializedName("showRewardChallenge")
    private boolean showRewardChallenge = true;
    /**
     * An empty string rather than null when the apphost key is absent; appId below follows the
     * same rule.
     */
    @SerializedName("apphost")
    private String appHost = "";
    @SerializedName("showSearch")
    private boolean showSearch = true;
    /**
     * The only object-typed top-level field without a default, so it stays null unless the JSON
     * provides loadingAdProbability or setLoadingAdProbability is called; AdConfig2 turns that
     * null into 0 probabilities.
     */
    @SerializedName("loadingAdProbability")
    private AdProbability loadingAdProbability;
    @SerializedName("appid")
    private String appId = "";
    @SerializedName("firstPackageSwitch")
    private boolean firstPackageSwitch = true;
    /**
     * Defaults to 0 when absent, unlike the three probabilities under short keys below, which
     * default to -1.
     */
    @SerializedName("gameListAdProbability")
    private int gameListAdProbability;
    @SerializedName("screenOn")
    private boolean screenOn = false;
    @SerializedName("h5_pay")
    private boolean h5Pay = true;
    @SerializedName("showBaoQuLogo")
    private boolean showBaoQuLogo = true;
    @SerializedName("enableMobileRecovery")
    private boolean enableMobileRecovery;
    /**
     * Starts as an empty AccountInfo, so getAccountInfo() returns an object with empty tokens and
     * uid 0 before any login data is set.
     */
    @SerializedName("account_info")
    private AccountInfo accountInfo = new AccountInfo();
    @SerializedName("quitGameConfirmFlag")
    private boolean quitGameConfirmFlag = true;
    @SerializedName("defaultGameList")
    private boolean defaultGameList = true;
    /**
     * -1 remains when the JSON omits rv_ad_p, which lets a reader tell an absent value from an
     * explicit 0; exi_ad_p and bn_ad_p work the same way.
     */
    @SerializedName("rv_ad_p")
    private int rewardAdProbability = -1;
    @SerializedName("exi_ad_p")
    private int interstitialAdProbability = -1;
    @SerializedName("showVip")
    private boolean showVip = false;
    @SerializedName("mute")
    private boolean mute = false;
    @SerializedName("showGameMenu")
    private boolean showGameMenu = true;
    @SerializedName("quitGameConfirmRecommand")
    private boolean quitGameConfirmRecommand = true;
    @SerializedName("bn_ad_p")
    private int bannerAdProbability = -1;
    /**
     * Empty string by default, so a reader gets "" rather than null when no tip is configured.
     */
    @SerializedName("quitGameConfirmTip")
    private String quitGameConfirmTip = "";
    /**
     * Has no SerializedName, so Gson maps it under its field name debug; this class gives it a
     * setter but no getter.
     */
    private boolean debug;

    /**
     * Width and height of an express ad, read from express_width and express_height; both stay 0
     * when the keys are absent, and this class implies no unit for them.
     */
    public static final class AdSize {
        @SerializedName("express_width")
        private int width;
        @SerializedName("express_height")
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Unit ids under gdt_info; each defaults to an empty string except gameListExpressFeedId,
     * which stays null when its key is missing.
     */
    public static final class GdtInfo {
        /**
         * Its JSON key is camelCase, unlike the snake_case keys of the other ids in this section.
         */
        @SerializedName("gameListExpressFeedId")
        private String gameListExpressFeedId;
        @SerializedName("app_id")
        private String appId = "";
        @SerializedName("reward_video_id")
        private String rewardVideoId = "";
        @SerializedName("game_load_inter_id")
        private String gameLoadInterId = "";
        @SerializedName("banner_id")
        private String bannerId = "";
        @SerializedName("play_game_inter_id")
        private String playGameInterId = "";
        @SerializedName("inter_id")
        private String interId = "";

        public String getAppId() {
            return this.appId;
        }

        public String getBannerId() {
            return this.bannerId;
        }

        public String getGameListExpressFeedId() {
            return this.gameListExpressFeedId;
        }

        public String getGameLoadInterId() {
            return this.gameLoadInterId;
        }

        public String getInterId() {
            return this.interId;
        }

        public String getPlayGameInterId() {
            return this.playGameInterId;
        }

        public String getRewardVideoId() {
            return this.rewardVideoId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setGameListExpressFeedId(String gameListExpressFeedId) {
            this.gameListExpressFeedId = gameListExpressFeedId;
        }

        public void setGameLoadInterId(String gameLoadInterId) {
            this.gameLoadInterId = gameLoadInterId;
        }

        public void setInterId(String interId) {
            this.interId = interId;
        }

        public void setPlayGameInterId(String playGameInterId) {
            this.playGameInterId = playGameInterId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }
    }

    /**
     * Ad unit ids and AdSize entries under tt_info. The string ids default to empty strings, while
     * the five AdSize fields have no default and stay null until the JSON or a setter supplies
     * them.
     */
    public static final class TtInfo {
        @SerializedName("express_banner_id")
        private String expressBannerId = "";
        @SerializedName("express_interaction_id")
        private String expressInteractionId = "";
        @SerializedName("gamelist_express_feed_id")
        private String gamelistExpressFeedId = "";
        @SerializedName("gamelist_express_interaction_id")
        private String gamelistExpressInteractionId = "";
        /**
         * One of the AdSize fields that stays null when absent, which is why AdConfig2 marks the
         * size getters as nullable.
         */
        @SerializedName("game_quit_express_feed_config")
        private AdSize gameQuitExpressFeedConfig;
        @SerializedName("banner_id")
        private String bannerId = "";
        @SerializedName("inter_end_id")
        private String interEndId = "";
        /**
         * The JSON key is gameload_exadid and the field keeps that spelling, so its getter is
         * getGameloadExadid.
         */
        @SerializedName("gameload_exadid")
        private String gameloadExadid = "";
        @SerializedName("express_banner_config")
        private AdSize expressBannerConfig;
        @SerializedName("inter_id")
        private String interId = "";
        @SerializedName("express_interaction_config")
        private AdSize expressInteractionConfig;
        @SerializedName("game_list_express_feed_config")
        private AdSize gameListExpressFeedConfig;
        @SerializedName("gamelist_feed_id")
        private String gamelistFeedId = "";
        @SerializedName("new_express_interaction_id")
        private String newExpressInteractionId = "";
        @SerializedName("full_video_id")
        private String fullVideoId = "";
        @SerializedName("loading_native_id")
        private String loadingNativeId = "";
        @SerializedName("native_banner_id")
        private String nativeBannerId = "";
        @SerializedName("game_end_feed_ad_id")
        private String gameEndFeedAdId = "";
        @SerializedName("reward_video_id")
        private String rewardVideoId = "";
        @SerializedName("game_end_express_feed_ad_id")
        private String gameEndExpressFeedAdId = "";
        @SerializedName("new_express_interaction_config")
        private AdSize newExpressInteractionConfig;
        @SerializedName("app_id")
        private String appId = "";

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setFullVideoId(String fullVideoId) {
            this.fullVideoId = fullVideoId;
        }

        public void setGameEndExpressFeedAdId(String gameEndExpressFeedAdId) {
            this.gameEndExpressFeedAdId = gameEndExpressFeedAdId;
        }

        public void setGameEndFeedAdId(String gameEndFeedAdId) {
            this.gameEndFeedAdId = gameEndFeedAdId;
        }

        public void setGameListExpressFeedConfig(AdSize gameListExpressFeedConfig) {
            this.gameListExpressFeedConfig = gameListExpressFeedConfig;
        }

        public void setGamelistExpressFeedId(String gamelistExpressFeedId) {
            this.gamelistExpressFeedId = gamelistExpressFeedId;
        }

        public void setGamelistFeedId(String gamelistFeedId) {
            this.gamelistFeedId = gamelistFeedId;
        }

        public void setGameloadExadid(String gameloadExadid) {
            this.gameloadExadid = gameloadExadid;
        }

        public void setGameQuitExpressFeedConfig(AdSize gameQuitExpressFeedConfig) {
            this.gameQuitExpressFeedConfig = gameQuitExpressFeedConfig;
        }

        public void setGamelistExpressInteractionId(String gamelistExpressInteractionId) {
            this.gamelistExpressInteractionId = gamelistExpressInteractionId;
        }

        public void setInterEndId(String interEndId) {
            this.interEndId = interEndId;
        }

        public void setInterId(String interId) {
            this.interId = interId;
        }

        public void setLoadingNativeId(String loadingNativeId) {
            this.loadingNativeId = loadingNativeId;
        }

        public void setNativeBannerId(String nativeBannerId) {
            this.nativeBannerId = nativeBannerId;
        }

        public void setNewExpressInteractionConfig(AdSize newExpressInteractionConfig) {
            this.newExpressInteractionConfig = newExpressInteractionConfig;
        }

        public void setNewExpressInteractionId(String newExpressInteractionId) {
            this.newExpressInteractionId = newExpressInteractionId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }

        public String getBannerId() {
            return this.bannerId;
        }

        public AdSize getExpressBannerConfig() {
            return this.expressBannerConfig;
        }

        public String getExpressBannerId() {
            return this.expressBannerId;
        }

        public AdSize getExpressInteractionConfig() {
            return this.expressInteractionConfig;
        }

        public String getExpressInteractionId() {
            return this.expressInteractionId;
        }

        public String getFullVideoId() {
            return this.fullVideoId;
        }

        public String getGameEndExpressFeedAdId() {
            return this.gameEndExpressFeedAdId;
        }

        public String getGameEndFeedAdId() {
            return this.gameEndFeedAdId;
        }

        public AdSize getGameListExpressFeedConfig() {
            return this.gameListExpressFeedConfig;
        }

        public String getGamelistExpressFeedId() {
            return this.gamelistExpressFeedId;
        }

        public String getGamelistFeedId() {
            return this.gamelistFeedId;
        }

        public String getGameloadExadid() {
            return this.gameloadExadid;
        }

        public AdSize getGameQuitExpressFeedConfig() {
            return this.gameQuitExpressFeedConfig;
        }

        public String getGamelistExpressInteractionId() {
            return this.gamelistExpressInteractionId;
        }

        public String getInterEndId() {
            return this.interEndId;
        }

        public String getInterId() {
            return this.interId;
        }

        public String getLoadingNativeId() {
            return this.loadingNativeId;
        }

        public String getNativeBannerId() {
            return this.nativeBannerId;
        }

        public AdSize getNewExpressInteractionConfig() {
            return this.newExpressInteractionConfig;
        }

        public String getNewExpressInteractionId() {
            return this.newExpressInteractionId;
        }

        public String getRewardVideoId() {
            return this.rewardVideoId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setExpressBannerConfig(AdSize expressBannerConfig) {
            this.expressBannerConfig = expressBannerConfig;
        }

        public void setExpressBannerId(String expressBannerId) {
            this.expressBannerId = expressBannerId;
        }

        public void setExpressInteractionConfig(AdSize expressInteractionConfig) {
            this.expressInteractionConfig = expressInteractionConfig;
        }

        public void setExpressInteractionId(String expressInteractionId) {
            this.expressInteractionId = expressInteractionId;
        }
    }

    /**
     * Credentials under account_info; the two token strings default to empty and uid defaults to
     * 0.
     */
    public static final class AccountInfo {
        @SerializedName("gameToken")
        private String gameToken = "";
        @SerializedName("token")
        private String token = "";
        /**
         * A long, so uid values beyond the int range keep their full value when parsed.
         */
        @SerializedName("uid")
        private long uid = 0;

        public String getGameToken() {
            return this.gameToken;
        }

        public String getToken() {
            return this.token;
        }

        public long getUid() {
            return this.uid;
        }

        public void setGameToken(String gameToken) {
            this.gameToken = gameToken;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }

    /**
     * Chainable setters like this one return the same instance, e.g. new
     * AppConfig2().setAppId(id).setAppHost(host).setMute(true); void setters such as setDebug must
     * be called as separate statements.
     */
    public AppConfig2 setAppHost(String appHost) {
        this.appHost = appHost;
        return this;
    }

    public AppConfig2 setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDefaultGameList(boolean defaultGameList) {
        this.defaultGameList = defaultGameList;
    }

    public void setEnableMobileRecovery(boolean enableMobileRecovery) {
        this.enableMobileRecovery = enableMobileRecovery;
    }

    public void setFirstPackageSwitch(boolean firstPackageSwitch) {
        this.firstPackageSwitch = firstPackageSwitch;
    }

    public void setGameListAdProbability(int gameListAdProbability) {
        this.gameListAdProbability = gameListAdProbability;
    }

    public void setLoadingAdProbability(AdProbability loadingAdProbability) {
        this.loadingAdProbability = loadingAdProbability;
    }

    /**
     * Pass a non-null section: AdConfig2 chains straight from getGdtInfo() into its getters, so a
     * null here makes those calls throw NullPointerException.
     */
    public void setGdtInfo(GdtInfo gdtInfo) {
        this.gdtInfo = gdtInfo;
    }

    public AppConfig2 setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public void setH5Pay(boolean h5Pay) {
        this.h5Pay = h5Pay;
    }

    public AppConfig2 setQuitGameConfirmFlag(boolean quitGameConfirmFlag) {
        this.quitGameConfirmFlag = quitGameConfirmFlag;
        return this;
    }

    public AppConfig2 setQuitGameConfirmRecommand(boolean quitGameConfirmRecommand) {
        this.quitGameConfirmRecommand = quitGameConfirmRecommand;
        return this;
    }

    public AppConfig2 setQuitGameConfirmTip(String quitGameConfirmTip) {
        this.quitGameConfirmTip = quitGameConfirmTip;
        return this;
    }

    /**
     * No range check: any int, including -1 or values above 100, is stored as given; the same
     * holds for the other probability setters.
     */
    public AppConfig2 setRewardAdProbability(int rewardAdProbability) {
        this.rewardAdProbability = rewardAdProbability;
        return this;
    }

    public AppConfig2 setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
        return this;
    }

    public AppConfig2 setShowBaoQuLogo(boolean showBaoQuLogo) {
        this.showBaoQuLogo = showBaoQuLogo;
        return this;
    }

    public void setShowGameMenu(boolean showGameMenu) {
        this.showGameMenu = showGameMenu;
    }

    public void setShowLogin(boolean showLogin) {
        this.showLogin = showLogin;
    }

    public AppConfig2 setShowRewardChallenge(boolean showRewardChallenge) {
        this.showRewardChallenge = showRewardChallenge;
        return this;
    }

    public AppConfig2 setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
        return this;
    }

    public AppConfig2 setShowVip(boolean showVip) {
        this.showVip = showVip;
        return this;
    }

    public void setInterstitialAdProbability(int interstitialAdProbability) {
        this.interstitialAdProbability = interstitialAdProbability;
    }

    /**
     * Same rule as setGdtInfo: AdConfig2 calls getTtInfo() and immediately reads from the result,
     * so this section must not be set to null.
     */
    public AppConfig2 setTtInfo(TtInfo ttInfo) {
        this.ttInfo = ttInfo;
        return this;
    }

    public AppConfig2 setBannerAdProbability(int bannerAdProbability) {
        this.bannerAdProbability = bannerAdProbability;
        return this;
    }

    /**
     * Getters return the stored objects themselves, so changing a returned nested section, e.g.
     * getTtInfo().setRewardVideoId(id), changes this configuration.
     */
    public AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    public String getAppHost() {
        return this.appHost;
    }

    public String getAppId() {
        return this.appId;
    }

    public int getBannerAdProbability() {
        return this.bannerAdProbability;
    }

    public int getInterstitialAdProbability() {
        return this.interstitialAdProbability;
    }

    /**
     * Returns 0 when never set, while the other three probability getters return -1 in that case.
     */
    public int getGameListAdProbability() {
        return this.gameListAdProbability;
    }

    /**
     * May return null, the only top-level getter here that does so by default.
     */
    public AdProbability getLoadingAdProbability() {
        return this.loadingAdProbability;
    }

    public GdtInfo getGdtInfo() {
        return this.gdtInfo;
    }

    public String getQuitGameConfirmTip() {
        return this.quitGameConfirmTip;
    }

    public int getRewardAdProbability() {
        return this.rewardAdProbability;
    }

    public TtInfo getTtInfo() {
        return this.ttInfo;
    }

    public boolean isDefaultGameList() {
        return this.defaultGameList;
    }

    public boolean isEnableMobileRecovery() {
        return this.enableMobileRecovery;
    }

    public boolean isFirstPackageSwitch() {
        return this.firstPackageSwitch;
    }

    public boolean isMute() {
        return this.mute;
    }

    public boolean isH5Pay() {
        return this.h5Pay;
    }

    public boolean isQuitGameConfirmFlag() {
        return this.quitGameConfirmFlag;
    }

    public boolean isQuitGameConfirmRecommand() {
        return this.quitGameConfirmRecommand;
    }

    public boolean isScreenOn() {
        return this.screenOn;
    }

    public boolean isShowBaoQuLogo() {
        return this.showBaoQuLogo;
    }

    public boolean isShowGameMenu() {
        return this.showGameMenu;
    }

    public boolean isShowLogin() {
        return this.showLogin;
    }

    public boolean isShowRewardChallenge() {
        return this.showRewardChallenge;
    }

    public boolean isShowSearch() {
        return this.showSearch;
    }

    public boolean isShowVip() {
        return this.showVip;
    }

    public AppConfig2 setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        return this;
    }

    /** Hands a game's play time to the host's status listener. */
    public static void reportPlaySeconds(String gameId, int seconds) {
        // Looks the listener up on every call, so a listener registered later is still used; with
        // none registered the report is dropped.
        app.gamesdk.StatusListener listener = app.device.AppInfo2.getGameListener();
        if (listener != null) {
            listener.onStatus(gameId, seconds);
        }
    }
}
