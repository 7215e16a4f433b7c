/*
 * Builds the declared and runtime permission lists and asks an activity for permissions when a
 * list is non-empty. Both list getters return null for a null Context or below API 23, and an
 * empty list otherwise. requestPermissions checks the declared list when usage is 2 and the
 * runtime list for any other value. Either way it passes an empty permission array with the
 * caller's requestCode.
 */
package app.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

  /**
   * 获得应用权限的列表。
   *
   * @param context context
   * @return 应用权限列表
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static List<String> getPermissionList(Context context) {
    // A null result means either no Context or a pre-M device, and is handled the same as empty by
    // isPermissionListEmpty.
    if (null == context) {
      return null;
    }
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return null;
    }

    return new ArrayList<>();
  }

  /**
   * requestPermissions。usage 为 2 时检查应用权限列表，否则检查动态请求的权限列表。
   */
  public static void requestPermissions(Activity activity, int usage, int requestCode) {
    if (2 == usage) {
      if (!isPermissionListEmpty()) {
        ActivityCompat.requestPermissions(activity, new String[] {}, requestCode);
      }
    } else {
      if (!isRuntimePermissionListEmpty()) {
        ActivityCompat.requestPermissions(activity, new String[] {}, requestCode);
      }
    }
  }

  public static boolean isPermissionListEmpty() {
    // Uses the global application Context, not the activity passed to requestPermissions.
    List<String> permissionList = getPermissionList(AppInfo2.getContext());
    return null == permissionList || 0 == permissionList.size();
  }

  /**
   * 获得应用动态请求的权限列表。
   *
   * @param context context
   * @return 应用动态请求的权限列表
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static List<String> getRuntimePermissions(Context context) {
    if (null == context) {
      return null;
    }
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return null;
    }

    return new ArrayList<>();
  }

  public static boolean isRuntimePermissionListEmpty() {
    List<String> permissionList = getRuntimePermissions(AppInfo2.getContext());
    return null == permissionList || 0 == permissionList.size();
  }

}
