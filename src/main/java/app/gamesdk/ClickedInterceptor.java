/*
 * Blocks a popup only when its item is marked clicked and the stored flag under DialogKeys.clicked
 * for its id is true. Both conditions must hold, and a missing flag counts as false.
 */
package app.gamesdk;

import app.device.SpUtil;
import app.log.LogHelper;
import app.gamesdk.DialogKeys;
import app.gamesdk.PopRequest;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

/**
 * 拦截点击过的请求
 */
public class ClickedInterceptor implements Interceptor {
    @Override
    public boolean intercept(PopRequest pr) {
        PopItemBean item = pr.getPopItem();
        if (item.isClicked()
                && SpUtil.getBoolean(DialogKeys.clicked(item.getPopups_id()), false)) {
            LogHelper.info("IMagicDialogIntercept", "dialog clicked");
            return true;
        }
        return false;
    }
}
