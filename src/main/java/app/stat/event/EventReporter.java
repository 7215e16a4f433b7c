/*
 * Describes one ad action as a stat event. The constructor calls initDefaults so every key of the
 * event is present before any caller value is applied. Each setter then overwrites its key and
 * returns this for chaining, and report or reportFull refresh the network type, fill the given
 * fields and submit. The public constants give callers fixed codes and text labels to pass into
 * these setters.
 */
package app.stat.event;

import app.device.AppInfo2;
import app.device.NetworkUtil;

public class EventReporter extends StatEvent {

    /**
     * Fixed byte codes handed in by callers; this class only declares them and never reads them
     * itself.
     */
    public static final byte AD_CODE_1 = 1;
    public static final byte AD_CODE_2 = 2;
    public static final byte AD_CODE_3 = 3;
    public static final byte AD_CODE_4 = 4;
    public static final byte AD_CODE_5 = 5;
    public static final byte AD_CODE_6 = 6;
    public static final byte AD_CODE_10 = 10;
    public static final byte AD_CODE_20 = 20;
    public static final byte AD_CODE_21 = 21;
    public static final byte AD_CODE_22 = 22;
    public static final byte AD_CODE_23 = 23;
    public static final byte AD_CODE_24 = 24;
    public static final byte AD_CODE_25 = 25;
    public static final byte AD_CODE_26 = 26;
    public static final byte AD_CODE_27 = 27;
    public static final byte AD_CODE_28 = 28;
    public static final byte AD_CODE_29 = 29;
    public static final byte AD_CODE_30 = 30;
    public static final byte AD_CODE_31 = 31;
    public static final byte AD_CODE_32 = 32;
    public static final byte AD_CODE_33 = 33;
    public static final byte AD_CODE_34 = 34;
    public static final byte AD_CODE_35 = 35;
    public static final byte AD_CODE_36 = 36;
    public static final byte AD_CODE_37 = 37;
    public static final byte AD_CODE_40 = 40;
    public static final byte AD_CODE_41 = 41;
    public static final byte AD_CODE_42 = 42;
    public static final byte AD_CODE_43 = 43;
    public static final byte AD_CODE_44 = 44;
    public static final byte AD_CODE_45 = 45;
    public static final byte AD_CODE_46 = 46;

    public static final byte AD_TYPE_1 = 1;
    public static final byte AD_TYPE_2 = 2;
    public static final byte AD_TYPE_3 = 3;

    //广告名称
    public static final String AD_NAME_GAME_REWARD_VIDEO = "游戏激励视频";
    public static final String AD_NAME_H5_GAME_BANNER = "H5游戏banner";
    public static final String AD_NAME_NATIVE_BANNER = "原生banner";
    public static final String AD_NAME_TEMPLATE_BANNER = "模板banner";
    public static final String AD_NAME_TEMPLATE_INTERSTITIAL = "模板插屏";
    public static final String AD_NAME_NEW_TEMPLATE_INTERSTITIAL = "新模板插屏";
    public static final String AD_NAME_GAME_INTERSTITIAL = "游戏内插屏";
    public static final String AD_NAME_GAME_FULL_VIDEO = "游戏内全屏视频";
    public static final String AD_NAME_FULL_VIDEO_EXTRA = "全屏视频补量";
    public static final String AD_NAME_SPLASH_CARD = "开屏大卡";
    public static final String AD_NAME_GAME_LIST_TEMPLATE_INTERSTITIAL = "游戏列表模板插屏";
    public static final String AD_NAME_GAME_LIST_FEED = "游戏列表信息流";
    public static final String AD_NAME_GAME_EXIT_FEED = "游戏退出信息流";
    public static final String AD_NAME_GAME_EXIT_TEMPLATE_FEED = "游戏退出模板信息流";
    public static final String AD_NAME_GAME_LOAD_TEMPLATE_INTERSTITIAL = "游戏加载模板插屏";

    //广告样式
    public static final String AD_STYLE_REWARD_VIDEO = "激励视频";
    public static final String AD_STYLE_NATIVE_BANNER = "原生banner";
    public static final String AD_STYLE_TEMPLATE_BANNER = "模板banner";
    public static final String AD_STYLE_TEMPLATE_INTERSTITIAL = "模板插屏";
    public static final String AD_STYLE_NEW_TEMPLATE_INTERSTITIAL = "新模板插屏";
    public static final String AD_STYLE_FULL_VIDEO = "全屏视频";
    public static final String AD_STYLE_INTERSTITIAL = "插屏";
    public static final String AD_STYLE_CARD = "大卡";
    public static final String AD_STYLE_FEED = "信息流";
    public static final String AD_STYLE_TEMPLATE_FEED = "模板信息流";

    //广告平台
    public static final String AD_CHANNEL_CHUANSHANJIA = "穿山甲";
    public static final String AD_CHANNEL_YOULIANGHUI = "优量汇";


    /**
     * Each instance captures the time of its construction in uptime2; reusing one instance keeps
     * that first timestamp unless setUptime is called again.
     */
    public EventReporter() {
        super("gamemoneysdk_sdk_ad_action");
        initDefaults();
    }

    /**
     * Seeds every field the event carries: posid defaults to app_h5, version to 1, numbers to 0
     * and strings to empty. Because putString ignores null, a later setter called with null leaves
     * these defaults in place rather than dropping the key.
     */
    private void initDefaults() {
        // These run before any caller setter, so a setter called afterwards replaces the default
        // for its key.
        setUptime();
        setNetwork();
        setPosId("app_h5");
        setRawId("");
        setAdTitle("");
        setApName("");
        setPosition((byte) 0);
        setVersion((byte) 1);
        setAction(0);
        setErrcode(0);           //错误代码
        setPageType("");
        setPageName("");
        setAdStyle("");          //广告样式
        setAdChannel("");        //广告平台
        setSdkVer("");
    }


    /**
     * Stores whole seconds, dropping the milliseconds by integer division.
     */
    public EventReporter setUptime() {
        putLong("uptime2", System.currentTimeMillis() / 1000);
        return this;
    }

    /**
     * Stored as its decimal string, so version 1 is sent as "1".
     */
    public EventReporter setVersion(byte version) {
        putByte("version", version);
        return this;
    }

    public EventReporter setAction(int action) {
        putInt("action", action);
        return this;
    }

    public EventReporter setAdChannel(String adchannel) {
        putString("adchannel", adchannel);
        return this;
    }

    public EventReporter setAdStyle(String adstyle) {
        putString("adstyle", adstyle);
        return this;
    }

    public EventReporter setAdTitle(String adtitle) {
        putString("adtitle", adtitle);
        return this;
    }

    public EventReporter setApName(String apname) {
        putString("apname", apname);
        return this;
    }

    /**
     * Refreshes the network type at report time while uptime2 keeps the value from construction,
     * then fills the identifiers and title and submits; fields not touched here keep their
     * defaults or earlier values.
     */
    public void report(String pos_id, String raw_id, String ad_title, byte action) {
        setNetwork().setApName(pos_id).setRawId(raw_id).setAdTitle(ad_title).setErrcode(action).submit();
    }

    /**
     * Same path as report but also fills action, page type and name, ad style and channel; the
     * byte action is widened to int, so byte 5 is stored as "5".
     */
    public void reportFull(String pos_id, String raw_id, String ad_title,
                                byte action, String page_type, String page_name, String ad_style, String ad_channel) {
        setNetwork().setApName(pos_id).setRawId(raw_id).setAdTitle(ad_title)
                .setAction(action).setPageType(page_type).setPageName(page_name).setAdStyle(ad_style)
                .setAdChannel(ad_channel).submit();
    }

    public EventReporter setErrcode(int errcode) {
        putInt("errcode", errcode);
        return this;
    }

    /**
     * Unlike ErrorReporter and GameTimeEvent, the type code is kept as a full int rather than
     * narrowed to byte.
     */
    public EventReporter setNetwork() {
        putInt("network", NetworkUtil.getNetworkType(AppInfo2.getContext()));
        return this;
    }

    public EventReporter setPageName(String pagename) {
        putString("pagename", pagename);
        return this;
    }

    public EventReporter setPageType(String pagetype) {
        putString("pagetype", pagetype);
        return this;
    }

    public EventReporter setPosId(String posid) {
        putString("posid", posid);
        return this;
    }

    public EventReporter setPosition(byte position) {
        putByte("position", position);
        return this;
    }

    public EventReporter setRawId(String rawid) {
        putString("rawid", rawid);
        return this;
    }

    /**
     * Defaults to an empty string here, unlike ReportEvent, which seeds it from the SDK version.
     */
    public EventReporter setSdkVer(String sdkVer) {
        putString("sdk_ver", sdkVer);
        return this;
    }
}
