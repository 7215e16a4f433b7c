/*
 * Allows a popup only while the current time in seconds lies within the item's start and end
 * times, both ends inclusive.
 */
package app.gamesdk;

import app.log.LogHelper;
import app.gamesdk.PopRequest;

/**
 * 根据时间窗口拦截请求
 */
public class TimeWindowInterceptor implements Interceptor {
    @Override
    public boolean intercept(PopRequest pr) {
        long start = pr.getPopItem().getStart_time();
        long end = pr.getPopItem().getEnd_time();
        // A start or end of zero or less blocks the popup outright, without a log line.
        if (start <= 0 || end <= 0) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000;
        if (start <= now && end >= now) {
            return false;
        }
        LogHelper.info("IMagicDialogIntercept", "dialog show overdue");
        return true;
    }
}
