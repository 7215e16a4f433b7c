/*
 * Adapts the decoded property response to PropertyFetcher.PropertyCallback. Decoded data goes to
 * onSuccess as is, possibly null, and errors go to onFail with the server's code and message.
 */
package game.request;

import android.content.Context;

import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class PropertyRequestCallback extends HttpCallbackDecode<MgcPropertyResultBean> {

    PropertyFetcher.PropertyCallback callback;
    PropertyFetcher fetcher;
    public PropertyRequestCallback(PropertyFetcher fetcher, Context context, String authKey, PropertyFetcher.PropertyCallback callback) {
        super(context, authKey);
        this.callback = callback;
        this.fetcher = fetcher;
    }

    @Override
    public void onDataSuccess(MgcPropertyResultBean data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (callback != null) {
            callback.onFail(errorNo, strMsg);
        }
    }

    @Override
    public void onFinish() {
        // Unlike the list callbacks, this one keeps the base class's finish handling by calling
        // super.
        super.onFinish();

    }
}
