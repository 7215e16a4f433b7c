/*
 * Blocks popups during a new-user grace period of the item's new_user_days, counted from
 * BuildInfo's first launch time.
 */
package app.gamesdk;

import app.device.BuildInfo;
import app.log.LogHelper;
import app.gamesdk.PopRequest;

import java.util.concurrent.TimeUnit;

/**
 * 拦截新用户保护期内的请求
 */
public class NewUserInterceptor implements Interceptor {
    @Override
    public boolean intercept(PopRequest pr) {
        long now = System.currentTimeMillis();
        long firstLaunchTime = BuildInfo.getFirstLaunchTime();
        long durationMills = now - firstLaunchTime;
        int duration = pr.getPopItem().getNew_user_days();

        // Zero or negative days turns the check off. With 3 days and a first launch 2 days ago,
        // the popup is blocked, since 259200000 ms > 172800000 ms.
        if (duration > 0 && TimeUnit.DAYS.toMillis(duration) > durationMills) {
            LogHelper.info("IMagicDialogIntercept", "new user protect");
            return true;
        }
        return false;
    }
}
