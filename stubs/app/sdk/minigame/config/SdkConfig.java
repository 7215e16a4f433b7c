// Stand-in for the lb mini-game SDK (app.sdk.minigame, not served): its configuration, with the
// host's server, ad slots and ad percentages.
package app.sdk.minigame.config;

public class SdkConfig {
    private String appId;

    public SdkConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    private String serverUrl;

    public SdkConfig setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    private boolean debug;

    public SdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    private int rewardVideoPercent;

    public SdkConfig setRewardVideoPercent(int rewardVideoPercent) {
        this.rewardVideoPercent = rewardVideoPercent;
        return this;
    }

    private int bannerPercent;

    public SdkConfig setBannerPercent(int bannerPercent) {
        this.bannerPercent = bannerPercent;
        return this;
    }

    private int interPercent;

    public SdkConfig setInterPercent(int interPercent) {
        this.interPercent = interPercent;
        return this;
    }

    private VideoConfig videoConfig;
    private GdtConfig gdtConfig;

    public SdkConfig setVideoConfig(VideoConfig videoConfig) {
        this.videoConfig = videoConfig;
        return this;
    }

    public SdkConfig setGdtConfig(GdtConfig gdtConfig) {
        this.gdtConfig = gdtConfig;
        return this;
    }

    /** The Pangle slots. */
    public static class VideoConfig {
        private String appId;

        public VideoConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        private String rewardVideoId;

        public VideoConfig setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
            return this;
        }

        private String bannerId;

        public VideoConfig setBannerId(String bannerId) {
            this.bannerId = bannerId;
            return this;
        }

        private String interId;

        public VideoConfig setInterId(String interId) {
            this.interId = interId;
            return this;
        }

        private String fullVideoId;

        public VideoConfig setFullVideoId(String fullVideoId) {
            this.fullVideoId = fullVideoId;
            return this;
        }

        private String landscapeInterId;

        public VideoConfig setLandscapeInterId(String landscapeInterId) {
            this.landscapeInterId = landscapeInterId;
            return this;
        }

    }

    /** The GDT slots. */
    public static class GdtConfig {
        private String appId;

        public GdtConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        private String bannerId;

        public GdtConfig setBannerId(String bannerId) {
            this.bannerId = bannerId;
            return this;
        }

        private String interId;

        public GdtConfig setInterId(String interId) {
            this.interId = interId;
            return this;
        }

        private String interVideoId;

        public GdtConfig setInterVideoId(String interVideoId) {
            this.interVideoId = interVideoId;
            return this;
        }

        private String rewardVideoId;

        public GdtConfig setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
            return this;
        }

    }
}
