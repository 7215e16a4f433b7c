/*
 * Starts cloud config loading once at init and again on each screen-on or connectivity broadcast.
 * shouldReload throttles this with a timestamp stored in LongPrefs under a key built from the game
 * id. Once 30 minutes have passed, a full manager load runs with a callback that records the time
 * of a persisted update. Otherwise the loader's reload is queued on a background task. init must
 * run first, because it sets the report, host and manager that every later load uses.
 */
package app.cloudconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.device.AppInfo2;
import app.device.SpUtil;
import app.device.TaskRunner;
import app.device.LongPrefs;
import app.cloudconfig.host.CloudConfigCallback;
import app.cloudconfig.host.CloudConfigRegistry;
import app.cloudconfig.manager.CloudConfigLoader;
import app.cloudconfig.manager.CloudConfigManager;
import app.cloudconfig.report.CloudConfigReport;

import java.util.concurrent.TimeUnit;

public class CloudConfig {

    /**
     * Only returns true when at least 30 minutes have passed since the stored time, and then it
     * also overwrites that time with now. A missing value reads as 0, so the first call is always
     * true. Example: stored 10:00, now 10:20, gives 20 < 30, so false and the stored time is
     * unchanged.
     */
    private static boolean shouldReload() {
        boolean result = false;
        long value = LongPrefs.getLong(buildTimeKey(), 0L);
        long now = System.currentTimeMillis();
        if (now - value >= getReloadInterval()) {
            result = true;
            LongPrefs.putLong(buildTimeKey(), now);
        }
        return result;
    }

    private static void scheduleReload() {
        // The task is named so that TaskRunner can identify it; run calls the loader's reload off
        // the calling thread.
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                CloudConfigLoader.getInstance().reload();
            }

            @Override
            public String getName() {
                return "reloadcloudcfg";
            }
        });
    }

    public static void refresh() {
        loadConfig();
    }

    public static void init() {
        // Report, host and manager are set up before the first loadConfig, which relies on all
        // three.
        CloudConfigReport.init(AppInfo2.getContext());
        CloudConfigRegistry.setHost(new CloudConfigEnvironment());
        CloudConfigReport.setAppInfo(AppInfo2.getGameId(), "minigamesdk");
        CloudConfigManager.getInstance().init();
        loadConfig();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both actions route through refresh, so bursts of broadcasts still pass the 30-minute
        // throttle.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    refresh();
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    refresh();
                }
            }
        };
        AppInfo2.getContext().registerReceiver(receiver, filter);
    }

    public static String getTimeKey() {
        return buildTimeKey();
    }

    private static void loadConfig() {
        // shouldReload has already stamped the new time when it returns true, so calls within the
        // next 30 minutes take the scheduleReload branch.
        if (!shouldReload()) {
            scheduleReload();
            return;
        }
        final CloudConfigCallback callback = new CloudConfigCallback() {
            @Override
            public boolean onLoaded(int persistType, boolean ifUpdated) {
                // The time is written only when the result was persisted and actually changed.
                if (persistType > 0 && ifUpdated) {
                    SpUtil.putLong(getTimeKey(), System.currentTimeMillis());
                }
                return true;
            }
        };

        // The callback is added before the isLoading check, so a call during a running load still
        // attaches it, while a second load is not started.
        CloudConfigManager.getInstance().addCallback(callback);
        if (!CloudConfigManager.getInstance().isLoading()) {
            CloudConfigManager.getInstance().load(callback);
        }
    }

    private static long getReloadInterval() {
        return TimeUnit.MINUTES.toMillis(30);
    }

    /**
     * Colons are stripped from the game id, so for example "a:b" gives "cloudcfg_time_ab".
     */
    private static String buildTimeKey() {
        StringBuilder sb = new StringBuilder();
        return sb.append("cloudcfg_time_").append(AppInfo2.getGameId().replace(":", "")).toString();
    }
}
