/*
 * Blocks a popup once its stored show count reaches the item's frequency limit; the count is read
 * through SpUtil under DialogKeys.showCount and defaults to 0.
 */
package app.gamesdk;

import app.device.SpUtil;
import app.log.LogHelper;
import app.gamesdk.DialogKeys;
import app.gamesdk.PopRequest;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

/**
 * 拦截超过显示最大次数的请求
 */
public class FrequencyInterceptor implements Interceptor {
    @Override
    public boolean intercept(PopRequest pr) {
        PopItemBean item = pr.getPopItem();
        String popUpsId = item.getPopups_id();
        int maxFrequency = item.getFrequency();
        int showCounts = SpUtil.getInt(DialogKeys.showCount(popUpsId), 0);

        // A frequency of 0 or less blocks even a popup that was never shown, since 0 >= 0. A
        // stored count of 3 with frequency 3 also blocks.
        if (showCounts >= maxFrequency) {
            LogHelper.info("IMagicDialogIntercept", "dialog showCount: " + showCounts);
            return true;
        }
        return false;
    }
}
