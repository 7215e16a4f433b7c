/*
 * Describes one waterfall slot and carries what a handler needs to request it. create fills the
 * five identifying fields, and the chained set/with methods add the rest, each returning this so a
 * config is built in one expression. The many getters are aliases over the same fields. Static
 * helpers classify event names for counting and pick a dialog height by source.
 */
package com.app.ads.handler;

/**
 * One entry of an ad waterfall: the position it serves, the source (ad network) that fills it,
 * the ad type, the network's unit id and the weight it is drawn with, plus what a request needs.
 */
public class AdConfig2 {
    private String adsPosition;
    private String source;
    private String adsType;
    private String adsId;
    private int weight;
    private String gid;
    private String appId;
    private String uid;
    private String apiUrl;
    private boolean priceTag;
    private int ecpm;
    private int width;
    private int height;
    /**
     * Defaults to 1 so a config built only through create still asks for a single ad;
     * DefaultAdHandler and GdtAdHandler pass it on as the ad count.
     */
    private int adsCount = 1;
    private int rewardAmount;
    private String rewardName;
    private String rewardExtra;
    private long exposeTime;
    private int tid;

    /**
     * Only the five identifying fields are set here. Everything else keeps the Java defaults
     * (null, 0, false), adsCount excepted, until the setters fill it.
     */
    public static AdConfig2 create(String position, String source, String type, String adsId, int weight) {
        AdConfig2 c = new AdConfig2();
        c.adsPosition = position;
        c.source = source;
        c.adsType = type;
        c.adsId = adsId;
        c.weight = weight;
        return c;
    }

    public AdConfig2 setGid(String gid) {
        this.gid = gid;
        return this;
    }

    /**
     * Alias of setGid, so either name can be chained.
     */
    public AdConfig2 withGid(String gid) {
        return setGid(gid);
    }

    public AdConfig2 setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdConfig2 withAppId(String appId) {
        return setAppId(appId);
    }

    public AdConfig2 setPriceTag(boolean priceTag) {
        this.priceTag = priceTag;
        return this;
    }

    public AdConfig2 setEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AdConfig2 setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public AdConfig2 setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public AdConfig2 setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdConfig2 setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public String getSource() {
        return source;
    }

    /**
     * Alias of getSource: getSource, getPlatformName and getUnionType all read the one source
     * field, so changing it moves every name at once.
     */
    public String getPlatformName() {
        return source;
    }

    public String getAdsType() {
        return adsType;
    }

    /**
     * Alias of getAdsType; the handlers compare this value with AdHandler's type constants.
     */
    public String getType() {
        return adsType;
    }

    public String getAdsPosition() {
        return adsPosition;
    }

    public String getPosition() {
        return adsPosition;
    }

    public void setAdsPosition(String adsPosition) {
        this.adsPosition = adsPosition;
    }

    public String getAdsId() {
        return adsId;
    }

    /**
     * getAdsId, getAdId, getId and getSlotId all return adsId.
     */
    public String getAdId() {
        return adsId;
    }

    public String getId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public int getEcpm() {
        return ecpm;
    }

    public boolean isPriceTag() {
        return priceTag;
    }

    public String getGid() {
        return gid;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTid() {
        return tid;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }

    public int getAdsCount() {
        return adsCount;
    }

    public void setAdsCount(int adsCount) {
        this.adsCount = adsCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardExtra() {
        return rewardExtra;
    }

    public void setRewardExtra(String rewardExtra) {
        this.rewardExtra = rewardExtra;
    }

    /** The events counted per slot by AdEventTracker; a failure counts without its code and message. */
    private static final java.util.List<String> COUNTED_EVENTS =
            java.util.Arrays.asList("请求", "成功", "曝光", "点击", "关闭", "跳过", "失败");

    public String getUnionType() {
        return source;
    }

    public String getSlotId() {
        return adsId;
    }

    /**
     * Only the part before the first underscore is checked, so "失败_40020_no fill" counts as "失败";
     * null gives false.
     */
    public static boolean isValidEvent(String event) {
        return event != null && COUNTED_EVENTS.contains(event.split("_")[0]);
    }

    /** The counted event an event name stands for: "失败_40020_no fill" gives "失败". */
    public String getEventType(String event) {
        return event.split("_")[0];
    }

    /** The height in dp an ad of the source takes in a dialog: the networks' rendered cards are taller than the app's own. */
    public static int getAdHeightDp(String source) {
        // Exact string match: "穿山甲" or "广点通" gives 250, and any other source, null included, gives
        // 200.
        return "穿山甲".equals(source) || "广点通".equals(source) ? 250 : 200;
    }
}
