/*
 * Serves as the app's Application class and as a static hub for app-wide settings, reached through
 * instance, which onCreate sets, so static access before that returns null. Most state lives in
 * one private SharedPreferences file that is read on every call, so flags and counters survive
 * restarts and reflect the latest write. Night mode is a stored flag: every color and placeholder
 * getter picks its day or night resource at call time, and setNightMode notifies two separate
 * listener lists so visible views can repaint. Methods that return null or fixed defaults here,
 * such as the account configs and readChannel, give other values only when a subclass overrides
 * them.
 */
package com.lordarex.libmars.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.pay.wxpay.WxAccount;

import com.lordarex.libmars.R;

/**
 * The Application base of the app and its app-wide hub: day/night theme with its two listener
 * schemes, environment flags, device and app info, storage folders and preference counters.
 */
public class ConfigSingleton extends Application {
    /**
     * Set in onCreate and never cleared; null before the Application is created.
     */
    public static ConfigSingleton instance;
    /** When the app last went to the background (ms); its start until then. */
    public long backgroundTime = System.currentTimeMillis();
    /** Device parameters that WebpageAdsTask copies onto the ad request URL. */
    public static final String[] PARAM_KEYS = {"channel", "version_name", "model", "os_version", "android_id"};

    private static final String PREFS = "libmars_config";
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_TEST_MODE = "test_mode";
    private static final String KEY_BETA_MODE = "beta_mode";
    private static final String KEY_TEST_AD_CHANNEL = "test_ad_channel";
    private static final String KEY_RUN_TIMES = "run_times";
    private static final String KEY_PRIVACY = "PRIVACY_ENABLE";
    private static final String KEY_LAST_NID = "last_message_nid";
    private static final String KEY_LATEST_NID = "latest_message_nid";

    private final List<listener.ThemeAware> themeChangeListeners = new ArrayList<>();
    private final List<theme.ThemeAware> themeAwares = new ArrayList<>();
    private boolean foreground;
    private boolean splashShowing;
    private String channel;

    public static ConfigSingleton getInstance() {
        return instance;
    }

    public static ConfigSingleton getDefault() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Each start of the app counts as one run, and as one launch.
        getPrefs().edit().putInt(KEY_RUN_TIMES, getRunTimes() + 1).apply();
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- sizes ----
    private static float density() {
        // Before onCreate has set instance, the system resources give the density, so the
        // conversions also work very early.
        Resources res = instance != null ? instance.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(float px) {
        // Same rounding the other way: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (px / density() + 0.5f);
    }

    // ---- theme ----
    public boolean isNightMode() {
        return getPrefs().getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        getPrefs().edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
        // The pref is written first so listeners reading isNightMode see the new value; iterating
        // copies lets a listener add or remove itself during the callback without breaking the
        // loop.
        for (listener.ThemeAware l : new ArrayList<>(themeChangeListeners)) {
            l.applyTheme();
        }
        // theme.ThemeAware objects get only a text-color update, unlike the full applyTheme of the
        // first list.
        for (theme.ThemeAware t : new ArrayList<>(themeAwares)) {
            t.updateTextColor();
        }
    }

    /**
     * Applies the current mode to an activity's window when it comes to the front or the mode
     * switches, and shows its night-mode mask (the view whose id is the activity's hash) at night
     * only.
     */
    public void updateNightMode(Activity activity) {
        // The window background follows the mode, white by day.
        activity.getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        View mask = activity.findViewById(activity.hashCode());
        if (mask != null) {
            mask.setVisibility(isNightMode() ? View.VISIBLE : View.GONE);
        }
    }

    public void addThemeChangeListener(listener.ThemeAware l) {
        // Duplicates are ignored, so each listener gets one callback per switch; it stays in the
        // list, referenced by this Application, until removed.
        if (!themeChangeListeners.contains(l)) {
            themeChangeListeners.add(l);
        }
    }

    public void removeThemeChangeListener(listener.ThemeAware l) {
        themeChangeListeners.remove(l);
    }

    public void registerThemeAware(theme.ThemeAware t) {
        if (!themeAwares.contains(t)) {
            themeAwares.add(t);
        }
    }

    public void unregisterThemeAware(theme.ThemeAware t) {
        themeAwares.remove(t);
    }

    private int color(int res) {
        return ContextCompat.getColor(this, res);
    }

    public int getPrimaryColorRes() {
        // Every theme-color getter below funnels through this resource, so overriding it in a
        // subclass recolors them all.
        return R.color.theme_default;
    }

    public int getThemeColorRes() {
        return getPrimaryColorRes();
    }

    public int getThemeColor() {
        return color(getThemeColorRes());
    }

    public int getColorPrimary() {
        return getThemeColor();
    }

    public int getThemeTextColor() {
        return color(R.color.white);
    }

    public int getBackgroundColor() {
        // Colors are resolved on each call, so values a view has cached stay in the old mode until
        // a listener refreshes them.
        return color(isNightMode() ? R.color.night_background : R.color.white);
    }

    public int getTextColorPrimary() {
        return color(isNightMode() ? R.color.night_text_color_primary : R.color.day_text_color_primary);
    }

    public int getPrimaryTextColor() {
        return getTextColorPrimary();
    }

    public int getTextColor() {
        return getTextColorPrimary();
    }

    public int getSecondaryTextColor() {
        return color(isNightMode() ? R.color.night_text_color_secondary : R.color.day_text_color_secondary);
    }

    public int getTextColorHint() {
        return color(isNightMode() ? R.color.night_text_color_thirdly : R.color.day_text_color_thirdly);
    }

    public int getIconColor() {
        return getSecondaryTextColor();
    }

    public int getIconTintColor() {
        return getIconColor();
    }

    public int getButtonBackgroundRes() {
        return R.drawable.border_button_theme;
    }

    public int getDefaultImageRes() {
        // All image placeholder getters end here, picking the night image when night mode is on.
        return isNightMode() ? R.drawable.image_loading_default_night : R.drawable.image_loading_default;
    }

    public int getImagePlaceholderRes() {
        return getDefaultImageRes();
    }

    public int getIconPlaceholderRes() {
        return getDefaultImageRes();
    }

    public android.graphics.drawable.Drawable getDefaultImage() {
        return ContextCompat.getDrawable(this, getDefaultImageRes());
    }

    public android.graphics.drawable.Drawable getImagePlaceholder() {
        return getDefaultImage();
    }

    // ---- environment ----
    public boolean isTestEnv() {
        return getPrefs().getBoolean(KEY_TEST_MODE, false);
    }

    public boolean isTestMode() {
        return isTestEnv();
    }

    public void setTestMode(boolean test) {
        getPrefs().edit().putBoolean(KEY_TEST_MODE, test).apply();
    }

    public boolean isBetaEnv() {
        return getPrefs().getBoolean(KEY_BETA_MODE, false);
    }

    public boolean isBetaMode() {
        return isBetaEnv();
    }

    public void setBetaMode(boolean beta) {
        getPrefs().edit().putBoolean(KEY_BETA_MODE, beta).apply();
    }

    public void setTestAdChannel(String adChannel) {
        getPrefs().edit().putString(KEY_TEST_AD_CHANNEL, adChannel).apply();
    }

    public boolean isDebugMode() {
        // Comes from the build's debuggable flag, not from any stored pref.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isNeedLog() {
        // Logging is on for debuggable builds and for the stored test environment, even in a
        // release build.
        return isDebugMode() || isTestEnv();
    }

    public boolean getBooleanPref(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public void setOptionEnabled(String key) {
        // Only ever stores true; nothing here clears a key once set, and unknown keys read as
        // false.
        getPrefs().edit().putBoolean(key, true).apply();
    }

    public boolean isPrivacyEnabled() {
        // False until true is stored under this key, for example through setOptionEnabled.
        return getBooleanPref(KEY_PRIVACY);
    }

    public boolean isPrivacyAgreed() {
        return isPrivacyEnabled();
    }

    public boolean isShadeEnabled() {
        return isNightMode();
    }

    public boolean isDialogMaskEnabled() {
        return isNightMode();
    }

    public boolean isAccountSecurityVisible() {
        // Hidden in the test environment, shown otherwise.
        return !isTestEnv();
    }

    public boolean isNetworkUnavailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public boolean isSplashShowing() {
        return splashShowing;
    }

    public void setSplashShowing(boolean showing) {
        splashShowing = showing;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
        // Only a move to the background stamps the time, so while the app is in front the field
        // still holds when it last left.
        if (!foreground) {
            backgroundTime = System.currentTimeMillis();
        }
    }

    // ---- device and app ----
    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** No IMEI or IMSI is read without the phone permission; the Android id stands for both. */
    public String getImei() {
        return getAndroidId();
    }

    public String getImsi() {
        // Always empty; no subscriber id is read.
        return "";
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** The SIM operator's code (MCC+MNC), empty without a SIM. */
    public String getOperatorType() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service also yields an empty string.
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, ethernet included, reports as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getVersionName() {
        try {
            // The app's own package always exists, but the checked exception needs a fallback: an
            // empty name, or code 0 below.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getMetaData(String key) {
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the manifest has no meta-data, the key is missing or its value is not a
            // string.
            return meta == null ? null : meta.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's subclass reads its channel file; the base reads the manifest's channel. */
    public String readChannel() {
        return getMetaData("UMENG_CHANNEL");
    }

    public String getChannel() {
        // The first read is cached for the process; a null result becomes an empty string, so
        // readChannel runs at most once.
        if (channel == null) {
            channel = readChannel();
            if (channel == null) {
                channel = "";
            }
        }
        return channel;
    }

    public String getCurrentProcessName() {
        // API 28 added a direct call; older versions scan the running processes for this pid and
        // fall back to the package name when none matches.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == android.os.Process.myPid()) {
                return p.processName;
            }
        }
        return getPackageName();
    }

    /** The QQ app id; the app's Application names it. */
    public app.core.common.auth.AppIdConfig getQQAppConfig() {
        return null;
    }

    /** The app id and secret of the app's API; the app's Application names them. */
    public app.core.common.auth.AppKeyConfig getAppKeyConfig() {
        return null;
    }

    public WxAccount getWxAccount() {
        // Null in the base class, so callers get an account only from a subclass that overrides
        // this.
        return null;
    }

    public String getEventSource() {
        // Package and channel joined by a colon, for example com.example.app:store; an unknown
        // channel leaves the part after the colon empty.
        return getPackageName() + ":" + getChannel();
    }

    public String getStatsLabel() {
        // Version name, underscore, channel: 1.2.0 on channel store gives 1.2.0_store.
        return getVersionName() + "_" + getChannel();
    }

    public String getSignKey() {
        // Here the key is simply the package name.
        return getPackageName();
    }

    /** The value of one of PARAM_KEYS for this device. */
    public String getParamValue(String key) {
        switch (key) {
            case "channel": return getChannel();
            case "version_name": return getVersionName();
            case "model": return getModel();
            case "os_version": return getOsVersion();
            case "android_id": return getAndroidId();
            // Keys outside PARAM_KEYS yield an empty string rather than null.
            default: return "";
        }
    }

    public String getUrlParamValue(String key) {
        // Percent-encodes the value for use in a URL query: a model of A B becomes A%20B.
        return android.net.Uri.encode(getParamValue(key));
    }

    // ---- storage ----
    public String getStorageDir() {
        File dir = getExternalFilesDir(null);
        // App-specific external storage is used when available; it is null when that storage is
        // absent, and internal files are used instead.
        return (dir != null ? dir : getFilesDir()).getAbsolutePath();
    }

    private String dir(String name) {
        File dir = new File(getStorageDir(), name);
        // mkdirs leaves an existing folder untouched, so every call returns the same path with its
        // contents kept.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getImageDirectory() {
        return dir("images");
    }

    public String getVideoDirPath() {
        return dir("video");
    }

    public String getVideoRecordDir() {
        return dir("record");
    }

    public int getImageSize() {
        // One third of the screen width: 1080 px gives 360.
        return getResources().getDisplayMetrics().widthPixels / 3;
    }

    // ---- preference counters ----
    public int getRunTimes() {
        return getPrefs().getInt(KEY_RUN_TIMES, 0);
    }

    public int getLaunchCount() {
        return getRunTimes();
    }

    /** Counts one more use of key and returns the new count. */
    public int getCount(String key) {
        // Every call counts, even one made only to read; the first call for a key returns 1. The
        // count_ prefix keeps these apart from other prefs.
        int count = getPrefs().getInt("count_" + key, 0) + 1;
        getPrefs().edit().putInt("count_" + key, count).apply();
        return count;
    }

    public boolean isClicked(String key) {
        return getPrefs().getBoolean("clicked_" + key, false);
    }

    public void markClicked(String key) {
        // Once marked, a key stays clicked; nothing here resets it.
        getPrefs().edit().putBoolean("clicked_" + key, true).apply();
    }

    public int getLastMessageNid() {
        // -1 means no message id has been stored yet.
        return getPrefs().getInt(KEY_LAST_NID, -1);
    }

    public void setLastMessageNid(int nid) {
        getPrefs().edit().putInt(KEY_LAST_NID, nid).apply();
    }

    public int getLatestMessageNid() {
        return getPrefs().getInt(KEY_LATEST_NID, -1);
    }

    public void setLatestMessageNid(int nid) {
        getPrefs().edit().putInt(KEY_LATEST_NID, nid).apply();
    }

    public boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compared by year and day of year in the device's default time zone: 23:59 and 00:01 of
        // the next day give false.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** The web page where a user applies to cancel the account. */
    public String getCancelAccountUrl() {
        // A fixed address that does not change with the test or beta environment.
        return "http://www.appmaker.example/cancel_account_dorvivo.html";
    }
}
