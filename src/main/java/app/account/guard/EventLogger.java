/*
 * Each method ties a screen or feature to a fixed event key and forwards the caller's text. Most
 * go through sendEvent, which adds the event source from ConfigSingleton and calls
 * BaseEventTracker.trackEvent. Timed events go through sendEventWithDuration instead, and
 * logBookShare passes the caller's channel where the source would go. logVideoRecord and
 * logAdsStatistics also write the value to AdLog first.
 */
package app.account.guard;

import android.content.Context;

import ads.control.AdRequestManager;
import com.app.util.log.AdLog;
import app.core.stats.BaseEventTracker;
import app.util2.StringUtils;

import com.lordarex.libmars.common.ConfigSingleton;

/**
 * Thin static wrappers that send analytics events; each fixes the event key and passes the
 * caller's string as the value.
 */
public class EventLogger extends BaseEventTracker {
    public static void logSplashEvent(Context context, String name){
        sendEvent(context, "st_splash", name);
    }

    public static void logUrlMission(Context context, String name) {
        sendEvent(context,"url_mission", name);
    }

    public static void logVideoRecord(Context context, String name) {
        // The value goes to the error log under the tag onVideoRecordEvent before it is sent, so
        // video records show in logcat.
        AdLog.e("onVideoRecordEvent", name);
        sendEvent(context,"video_record", name);
    }

    public static void logWithdrawType(Context context, String name){
        // The key must stay exactly txs_withdarw_type; any change to the string starts a separate
        // event key in the analytics data.
        sendEvent(context,"txs_withdarw_type", name);
    }

    public static void logXianwanGameAds(Context context, String name) {
        sendEvent(context, "xianwan_game_ads", name);
    }

    /**
     * Every single-value event passes through here, so a change to how the source is attached
     * affects all of them.
     */
    public static void sendEvent(Context context, String key, String value) {
        // The event source is read from ConfigSingleton on every call, so it follows the current
        // config rather than a value saved at startup.
        trackEvent(context, key, ConfigSingleton.getInstance().getEventSource(), value);
    }

    public static void logApkDownloadComplete(Context context, String apkName) {
        // The APK name goes out exactly as given, with no path or extension trimmed.
        sendEvent(context, "apk_download_complete", apkName);
    }
    public static void logActiveEvent(Context context, String name) {
        // No check is made here for a null or empty name.
        sendEvent(context, "active_event", name);
    }

    public static void logAdsStatistics(Context context, String name) {
        // The value is logged under AdRequestManager.TAG before it is sent, so it appears
        // alongside the ad request logs.
        AdLog.e(AdRequestManager.TAG, name);
        sendEvent(context, "ads_statistics_new", name);
    }

    public static void logAppInstalled(Context context, String packageName) {
        // Strip the "package:" scheme from the intent data string
        if (packageName.startsWith("package:")) {
            // 8 is the length of "package:", so "package:com.example.app" becomes
            // "com.example.app". A null packageName throws here before anything is sent.
            packageName = packageName.substring(8);
        }
        // A name without the prefix is sent unchanged.
        sendEvent(context, "app_task_installed", packageName);
    }

    /**
     * Same route as sendEvent, but through trackTimedEvent, which also receives the duration.
     */
    public static void sendEventWithDuration(Context context, String key, String name, int duration) {
        // The duration is forwarded unchanged; logGameDuration passes seconds.
        BaseEventTracker.trackTimedEvent(context, key, ConfigSingleton.getInstance().getEventSource(), name, duration);
    }

    public static void logGameCenter(Context context, String name) {
        sendEvent(context,"game_center", name);
    }

    /**
     * Sent under game_duration; logPlayTime takes the same route under play_time.
     */
    public static void logGameDuration(Context context, String eventValue, int durationSeconds) {
        sendEventWithDuration(context,"game_duration", eventValue, durationSeconds);
    }

    public static void logHeaderIconMission(Context context, String name) {
        sendEvent(context, "header_icon_mission", name);
    }

    public static void logHomepage(Context context, String name) {
        sendEvent(context, "st_homepage", name);
    }

    public static void logHomepageTab(Context context, String name) {
        // Every tab shares this one key, so a tab can be told apart only by its value.
        sendEvent(context, "homepage_tab_statistics", name);
    }

    public static void logLogin(Context context, String loginType) {
        // The login type is the whole value, so each type appears as its own value under login.
        sendEvent(context, "login", loginType);
    }

    public static void logMissionCenter(Context context, String missionName) {
        sendEvent(context, "mission_center_statistics", missionName);
    }

    public static void logMoneyWithdraw(Context context, String name) {
        sendEvent(context,"money_withdraw", name);
    }


    /**
     * Name and value are joined into one string, so the tracker sees a single value per event and
     * not two fields.
     */
    public static void logGameEvent(Context context, String eventName, String eventValue) {
        // Null or empty names fall back to "默认", so the value always has text before the dash.
        if (StringUtils.isEmpty(eventName)) {
            eventName = "默认";
        }
        // For example ("", "start") sends "默认-start". A null eventValue is concatenated as "null".
        sendEvent(context,"game_event", eventName + "-" + eventValue);
    }

    public static void logSecurityEvent(Context context, String name) {
        sendEvent(context,"security_event", name);
    }

    public static void logBookShare(Context context, String channel, String action) {
        // Unlike sendEvent, the channel is passed where other events pass the configured event
        // source.
        BaseEventTracker.trackEventFrom(context, "book_share", channel, action);
    }

    public static void logShareEvent(Context context, String name) {
        sendEvent(context,"share_event", name);
    }
    public static void logClick(Context context, String name) {
        sendEvent(context, "click", name);
    }

    public static void logFloatingMission(Context context, String name) {
        sendEvent(context, "floating_mission", name);
    }

    public static void logInvite(Context context, String name) {
        sendEvent(context, "invite", name);
    }

    /**
     * The seconds are forwarded unchanged, as they are in logGameDuration.
     */
    public static void logPlayTime(Context context, String gameName, int seconds) {
        sendEventWithDuration(context, "play_time", gameName, seconds);
    }

    /** A game event whose name already holds its value, "进入游戏-<game>". */
    public static void logGameEvent(Context context, String eventName) {
        sendEvent(context, "game_event", eventName);
    }
}
