/*
 * Blocks requests that carry no popup item, or whose picture URL is null or empty, before any
 * other check reads the item.
 */
package app.gamesdk;

import android.text.TextUtils;

import app.log.LogHelper;
import app.gamesdk.PopRequest;

/**
 * 拦截图片资源为空的请求
 */
public class PicUrlInterceptor implements Interceptor {
    @Override
    public boolean intercept(PopRequest pr) {
        // A null request or item is blocked without a log line.
        if (pr == null || pr.getPopItem() == null) {
            return true;
        }

        if (TextUtils.isEmpty(pr.getPopItem().getPicture_url())) {
            LogHelper.info("IMagicDialogIntercept", "picUrl null");
            return true;
        }

        return false;
    }
}
