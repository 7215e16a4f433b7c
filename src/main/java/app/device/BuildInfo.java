/*
 * Reads the app's version code, renders it as a four-part dotted version, and records and caches
 * the first launch time in preferences through SpUtil. recordFirstLaunch writes the time only
 * while getFirstLaunchTime still reports 0.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

public class BuildInfo {


  /**
   * Cache of the stored first launch time; 0 means it has not been read yet or nothing is stored.
   */
  private static volatile Long firstLaunchTime = 0L;

  @SuppressWarnings("deprecation")
  public static int getVersionCode(Context context) {
    PackageInfo info;
    try {
      info = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0);
    } catch (Throwable e) {
      // A fresh PackageInfo has versionCode 0, so any lookup failure yields 0 instead of an
      // exception.
      info = new PackageInfo();
    }
    return info.versionCode;
  }

  public static String getVersionName() {
    return formatVersion(getVersionCode(AppInfo2.getContext()));
  }

  /**
   * Splits the code by decimal positions; for example, 12345678 gives major 1, minor 23, feature
   * group 4 and release 5678, which formats as "1.23.4.5678".
   */
  public static String formatVersion(int code) {
    int major = code / 10000000;
    int minor = code / 100000 % 100;
    int featureGroup = code / 10000 % 10;
    int featureRelease = code % 10000;
    return String.format(Locale.US, "%d.%d.%d.%d", major, minor, featureGroup,
        featureRelease);
  }

  public static void recordFirstLaunch() {
    if (BuildInfo.getFirstLaunchTime() == 0L) {
      // Only this key is written here; the cached field stays 0 and is refreshed on the next
      // getFirstLaunchTime call.
      SpUtil.putLong("cmgamesdk_apptime_previous",
          System.currentTimeMillis());
    }
  }

  public static long getFirstLaunchTime() {
    // A stored value of 0 is never cached, so every call rereads the preference until a nonzero
    // time exists.
    if (firstLaunchTime == 0L) {
      firstLaunchTime = SpUtil.getLong(
          "cmgamesdk_apptime_previous", 0L);
    }
    return firstLaunchTime;
  }

}
