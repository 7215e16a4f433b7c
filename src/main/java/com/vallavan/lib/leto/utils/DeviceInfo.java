package com.vallavan.lib.leto.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.device.DeviceInfo2;

/**
 * Device identity as the SDK reports it.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * The IMEI when READ_PHONE_STATE is granted and the system gives it, else "".
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getIMEI(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm == null ? null : tm.getDeviceId();
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAndroidID(Context context) {
        return DeviceInfo2.getAndroidId(context);
    }

    public static String getUserAgent(Context context) {
        return DeviceInfo2.getUserAgent();
    }

    public static String getIPAddress(Context context) {
        return DeviceInfo2.getIpAddress2(context);
    }

    /** The IMEI, else the Android id, so that a device always has an id. */
    public static String getBaseIMEI(Context context) {
        String imei = getIMEI(context);
        return imei.isEmpty() ? getAndroidID(context) : imei;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String SdkRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return DeviceInfo2.getBrand();
    }

    public static String getPhoneModel() {
        return DeviceInfo2.getModel();
    }

    public static String getPhoneWidth(Context context) {
        return String.valueOf(getWidth(context));
    }

    public static String getPhoneHeight(Context context) {
        return String.valueOf(getHeight(context));
    }

    public static int getPhoneDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
