/*
 * Turns the decoded third-party user from the app user info request into listener calls. A
 * non-null user with style 2 is reported as success with null and any other non-null user is
 * passed through. A null payload becomes a failure with code "-1", and request failures are
 * forwarded unchanged.
 */
package game.request;

import android.content.Context;

import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.GetAppUserInfoListener;

public final class AppUserInfoCallback extends HttpCallbackDecode<ThirdUser> {
    /**
     * Optional: each path checks it for null first, so without a listener the result is simply
     * dropped.
     */
    private GetAppUserInfoListener listener;

    public AppUserInfoCallback(Context context, String key, GetAppUserInfoListener listener) {
        super(context, key);
        this.listener = listener;
    }

    @Override
    public void onDataSuccess(ThirdUser data) {
        if (data != null) {
            // style 2: report success without user info
            if (data.getStyle() == 2){
                if (null != listener) {
                    listener.onSuccess(null);
                }
            }
            else {
                if (null != listener) {
                    listener.onSuccess(data);
                }
            }
        } else {
            if (null != listener) {
                listener.onFail("-1", "null data");
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (listener != null) {
            listener.onFail(errorNo, strMsg);
        }
    }
}
