/*
 * Starts an H5 game and can close a running activity by class name. launchGame opens
 * H5GameActivity either directly or through PermissionRequestActivity, depending on a config
 * switch, GDT availability and pending runtime permissions. finishActivitiesByName uses reflection
 * to walk the framework's private activity table, from the Application's loaded APK to its
 * activity thread. It finishes the first activity whose class name is in the given list.
 */
package app.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.device.AdConfigUtil;
import app.device.GdtAdHelper;
import app.device.PermissionUtils;
import app.log.LogHelper;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.cmfor;

import java.lang.reflect.Field;
import java.util.Map;

public class GameActivityHelper {
    /**
     * Fully qualified names of the SDK's reward video activities, handed out as this same array by
     * getRewardActivityClasses.
     */
    private static final String[] rewardActivityClasses = {
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity"};
    private static final String[] fullScreenActivityClasses = {
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity"};


    /**
     * The permission route is taken only when request_permission_switch (default false) or
     * GdtAdHelper.isGdtAvailable() is true and permissions are still pending. Both routes end in
     * H5GameActivity.H1 with the same arguments; the permission route defers it to the callback
     * that PermissionRequestActivity.X invokes.
     */
    public static void launchGame(Context context, GameInfo gameInfo, cmfor.cmdo_2 reportParams) {
        boolean newPermission = (boolean) AdConfigUtil.getAdConfigValue("", "request_permission_switch", false, boolean.class);

        if ((newPermission || GdtAdHelper.isGdtAvailable())
                && !PermissionUtils.isRuntimePermissionListEmpty()) {
            PermissionRequestActivity.X(context, new PermissionRequestActivity.a_2() {
                @Override
                public void a() {
                    H5GameActivity.H1(context, gameInfo, reportParams);
                }
            }, 1);
        } else {
            H5GameActivity.H1(context, gameInfo, reportParams);
        }
    }

    /**
     * 关闭第一个类名在给定列表中的正在运行的 Activity。
     *
     * @return 找到并关闭时返回 true，否则返回 false。
     */
    public static boolean finishActivitiesByName(@NonNull Application app, String[] activityName) {
        // Each hop reads a private field and fails with NoSuchFieldException if the runtime lacks
        // it. The catch below turns any such failure, or a null record or activity, into a false
        // result instead of a crash.
        try {
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(app);

            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);

            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThread);

            // Only a Map-shaped table is searched; any other type falls through to false.
            if (mActivities instanceof Map) {
                Map<Object, Object> activityRecords = (Map<Object, Object>) mActivities;
                for (Map.Entry entry : activityRecords.entrySet()) {
                    Object activityRecord = entry.getValue();
                    Field activityField = activityRecord.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);

                    Activity activity = (Activity) activityField.get(activityRecord);
                    LogHelper.debug("gamesdk_TTReward", "activity name = " + activity.getPackageName()
                            + "," + activity.getLocalClassName());

                    // getLocalClassName drops the app's own package prefix only for classes inside
                    // that package, so activities from other packages match by their fully
                    // qualified name. The first match is finished and the scan stops, so later
                    // matches keep running.
                    for (String s : activityName) {
                        if (TextUtils.equals(s, activity.getLocalClassName())) {
                            activity.finish();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "context", e);
        }

        // Reached when nothing matched or when any reflective step threw.
        return false;
    }

    public static String[] getRewardActivityClasses() {
        return rewardActivityClasses;
    }
}
