/*
 * Blocks a popup that was shown too recently by comparing the whole seconds since the stored
 * last-show time with the item's minimum interval.
 */
package app.gamesdk;

import app.device.SpUtil;
import app.log.LogHelper;
import app.gamesdk.DialogKeys;
import app.gamesdk.PopRequest;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

/**
 * 拦截未达到时间间隔的请求
 */
public class IntervalInterceptor implements Interceptor {
    @Override
    public boolean intercept(PopRequest pr) {
        PopItemBean item = pr.getPopItem();
        String popUpsId = item.getPopups_id();
        // 间隔的秒数
        long interval = (System.currentTimeMillis() - SpUtil.getLong(DialogKeys.showLast(popUpsId), 0)) / 1000;
        long minInterval = item.getInterval();
        // A popup never shown has a last time of 0, so the gap is huge and it passes. One shown 30
        // s ago with an interval of 60 is blocked. A gap under one second rounds to 0 and is not
        // blocked.
        if (interval > 0 && minInterval > interval) {
            LogHelper.info("IMagicDialogIntercept", "dialog show interval");
            return true;
        }

        return false;
    }
}
