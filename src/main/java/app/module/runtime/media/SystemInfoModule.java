/*
 * Collects device, display and notch information once in onCreate and caches it in fields;
 * getSystemInfo then turns that cache into one JSON reply. Display sizes are converted from pixels
 * to density-independent units by dividing by DisplayMetrics.density. The real screen size and
 * safe area come from the display's real size, and if that is unavailable, from the metrics size
 * plus the notch height. getSystemInfo does no lookups of its own for these fields, so it must run
 * after onCreate; before that they hold Java defaults.
 */
package app.module.runtime.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import app.whitelist.DeviceHelper;
import app.module.util.notch.NotchHelper;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.util.DensityUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该模块主要用于提供设备信息
 * getSystemInfo
 */
@LetoApi(names = {"getSystemInfo"})
public final class SystemInfoModule extends AbsModule {
    // Filled in onCreate; a field that is still null when getSystemInfo runs makes Android's
    // JSONObject.put leave that key out.
    private String brand,
            model,
            language,
            version,
            system,
            platform,
            sdkVersion,
            imei;
    private float pixelRatio;
    // Sizes in dp, except statusBarHeight, which stays in pixels as returned by
    // getDimensionPixelSize.
    private int screenWidth,
            screenHeight,
            windowWidth,
            windowHeight,
            statusBarHeight,
            fontSizeSetting,
            benchmarkLevel;

    // All set to true unconditionally in onCreate; no permission or radio state is queried.
    private boolean locationEnabled,
            albumAuthorized,
            cameraAuthorized,
            locationAuthorized,
            microphoneAuthorized,
            notificationAuthorized,
            notificationAlertAuthorized,
            notificationBadgeAuthorized,
            notificationSoundAuthorized,
            bluetoothEnabled,
            wifiEnabled;

    // Full screen size in dp including system bars when the display can report it, otherwise the
    // fallback computed in onCreate.
    private int realScreenWidth, realScreenHeight;
    private JSONObject safeArea;
    private boolean notchScreen;
    private boolean notchUsed;
    // Notch height in dp; stays 0 when the window is null.
    private int notchHeight;

    public SystemInfoModule(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate() {
        super.onCreate();
        // Looks up the platform status_bar_height dimension; if it is missing, resourceId is 0 and
        // statusBarHeight keeps 0.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height",
                "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().
                    getDimensionPixelSize(resourceId);
        }

        DisplayMetrics dm =
                getContext().getResources().getDisplayMetrics();
        brand = Build.BRAND;
        model = Build.MODEL;
        pixelRatio = dm.density;
        // Pixels to dp, e.g. 1080 px at density 3.0 gives 360; screen and window widths get the
        // same value.
        screenWidth = (int) (dm.widthPixels / dm.density);
        screenHeight = (int) (dm.heightPixels / dm.density);
        windowWidth = (int) (dm.widthPixels / dm.density);
        // Window height removes the status and navigation bars before converting, e.g. (2160 - 72
        // - 144) / 3.0 = 648 dp; the cast needs mContext to be an Activity.
        windowHeight = (int) ((dm.heightPixels - statusBarHeight - DeviceHelper.getNavigationBarHeight((Activity) mContext)) /
                dm.density);
        language = Locale.getDefault().getLanguage();
        version = Build.VERSION.RELEASE;
        system = String.format("Android %s", version);
        platform = "android";
        // Stores the DensityUtil.sp2px result for 14 sp.
        fontSizeSetting = DensityUtil.sp2px(this.mContext, 14.0F);
        benchmarkLevel = -1;
        albumAuthorized = true;
        cameraAuthorized = true;
        locationAuthorized = true;
        microphoneAuthorized = true;
        notificationAuthorized = true;
        notificationAlertAuthorized = true;
        notificationBadgeAuthorized = true;
        notificationSoundAuthorized = true;
        bluetoothEnabled = true;
        locationEnabled = true;
        wifiEnabled = true;

        // The framework version comes from the container when the context is one or provides one;
        // otherwise a fixed string is used.
        if (mContext instanceof ILetoContainer) {
            sdkVersion = ((ILetoContainer) mContext).getFrameworkVersion();
        } else if (mContext instanceof ILetoContainerProvider) {
            sdkVersion = ((ILetoContainerProvider) mContext).getLetoContainer()
                    .getFrameworkVersion();
        } else {
            sdkVersion = "2.6.15";
        }
        imei = DeviceInfo.getIMEI(mContext);

        notchUsed = false;
        notchScreen = false;
        notchHeight = 0;
        Window window = ((Activity) this.mContext).getWindow();
        if (window != null) {
            NotchHelper notchHelper = NotchHelper.getInstance();
            notchScreen = notchHelper.hasNotch(window);
            notchUsed = notchHelper.isNotchUsed(window);
            notchHeight = notchHelper.getNotchHeight(window);
            // NotchHelper's height is converted to dp to match the other sizes.
            notchHeight = DensityUtil.px2dip(mContext, notchHeight);
        }

        // try to grab the real screen size
        realScreenWidth = 0;
        realScreenHeight = 0;
        // getRealSize needs API 17 (JELLY_BEAN_MR1); on older versions the fallback below is used.
        if (null != window && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager windowManager = window.getWindowManager();
            if (null != windowManager) {
                Display display = windowManager.getDefaultDisplay();
                if (null != display) {
                    // retrive real screen size in pixels
                    Point point = new Point();
                    display.getRealSize(point);
                    // convert to dp
                    point.x = (int) (point.x / pixelRatio);
                    point.y = (int) (point.y / pixelRatio);

                    // check is current orientation is the same as default one
                    boolean isSameOrientation = point.x > point.y == screenWidth > screenHeight;
                    if (!isSameOrientation) {
                        // not the same orientation, need to swap width&height
                        int temp = point.x;
                        point.x = point.y;
                        point.y = temp;
                    }

                    // check is the default screen dimens is smaller than current real screen one
                    if (point.x >= screenWidth && point.y >= screenHeight) {
                        // Accepted only when no smaller on either axis, e.g. 360x780 against
                        // 360x720; otherwise the zeros trigger the fallback.
                        realScreenWidth = point.x;
                        realScreenHeight = point.y;
                    }
                }
            }
        }

        boolean isPortrait = screenWidth <= screenHeight;
        // The fallback adds the notch along the long axis, e.g. portrait 360x720 with a 30 dp
        // notch gives 360x750.
        if (realScreenWidth <= 0 || realScreenHeight <= 0) {
            // real screen bounds size fail, use screen bounds size instead
            if (isPortrait) {
                // portrait
                realScreenWidth = screenWidth;
                realScreenHeight = screenHeight + notchHeight;
            } else {
                // landscape
                realScreenWidth = screenWidth + notchHeight;
                realScreenHeight = screenHeight;
            }
        }

        // make up safearea index
        try {
            // screen bounds size
            safeArea = new JSONObject();
            // The safe area leaves out the notch at the top in portrait or at the left in
            // landscape; e.g. real 360x780 with a 30 dp notch gives left 0, top 30, right 360,
            // bottom 780, width 360, height 750.
            safeArea.put("left", isPortrait ? 0 : notchHeight);
            safeArea.put("right", realScreenWidth);
            safeArea.put("top", isPortrait ? notchHeight : 0);
            safeArea.put("bottom", realScreenHeight);
            safeArea.put("width", isPortrait ? realScreenWidth : realScreenWidth - notchHeight);
            safeArea.put("height", isPortrait ? realScreenHeight - notchHeight : realScreenHeight);
        } catch (Throwable ignored) {

        }
    }

    // Serializes the cached fields plus a few values read or fixed at call time, then answers with
    // status 0.
    public final void getSystemInfo(String event,
                                    String jsonObject,
                                    IApiCallback handler) {
        JSONObject jsonRet = new JSONObject();
        try {
            JSONObject jsonObj = jsonRet;
            jsonObj.put("brand", brand);
            jsonObj.put("model", model);
            jsonObj.put("pixelRatio", pixelRatio);
            jsonObj.put("devicePixelRatio", pixelRatio);
            jsonObj.put("screenWidth", screenWidth);
            jsonObj.put("screenHeight", screenHeight);
            jsonObj.put("windowWidth", windowWidth);
            jsonObj.put("windowHeight", windowHeight);
            jsonObj.put("statusBarHeight", statusBarHeight);
            jsonObj.put("language", language);
            jsonObj.put("version", version);
            jsonObj.put("system", system);
            jsonObj.put("platform", platform);
            jsonObj.put("fontSizeSetting", fontSizeSetting);
            jsonObj.put("SDKVersion", sdkVersion);
            jsonObj.put("benchmarkLevel", benchmarkLevel);

            jsonObj.put("albumAuthorized", albumAuthorized);
            jsonObj.put("cameraAuthorized", cameraAuthorized);
            jsonObj.put("locationAuthorized", locationAuthorized);
            jsonObj.put("microphoneAuthorized", microphoneAuthorized);
            jsonObj.put("notificationAuthorized", notificationAuthorized);
            jsonObj.put("notificationAlertAuthorized", notificationAlertAuthorized);
            jsonObj.put("notificationBadgeAuthorized", notificationBadgeAuthorized);
            jsonObj.put("notificationSoundAuthorized", notificationSoundAuthorized);
            jsonObj.put("bluetoothEnabled", bluetoothEnabled);
            jsonObj.put("locationEnabled", locationEnabled);
            jsonObj.put("wifiEnabled", wifiEnabled);
            jsonObj.put("inLeto", true);
            // inGameBox and deviceId are read at call time; inLeto and LetoVersion are constants.
            jsonObj.put("inGameBox", DeviceHelper.isInGameBox(mContext));
            jsonObj.put("LetoVersion", "android_v3.4.0");
            jsonObj.put("deviceId", SdkConstant.deviceMd5);
            jsonObj.put("IMEI", imei);

            jsonObj.put("safeArea", safeArea);
            jsonObj.put("realScreenWidth", realScreenWidth);
            jsonObj.put("realScreenHeight", realScreenHeight);
            jsonObj.put("isNotchScreen", notchScreen);
            jsonObj.put("notchHeight", notchHeight);
            jsonObj.put("isNotchUsed", notchUsed);

            handler.onResult(packageResultData(event,
                    0,
                    jsonRet));
        } catch (JSONException e) {
            // The only put here that can throw is pixelRatio if it is NaN or infinite; the partly
            // filled object is then returned with status 1.
            LetoTrace.e("JsApi", "systemInfo to json exception!");
            handler.onResult(packageResultData(event,
                    1,
                    jsonRet));
        }
    }
}
