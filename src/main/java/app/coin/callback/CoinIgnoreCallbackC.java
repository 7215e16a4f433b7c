/*
 * Same body as CoinIgnoreCallback: success data is dropped, while failure and finish fall through
 * to HttpCallbackDecode.
 */
package app.coin.callback;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Callback that ignores the returned data
 */
public final class CoinIgnoreCallbackC extends HttpCallbackDecode {

    public CoinIgnoreCallbackC(Context context){
        super(context, null);
    }

    @Override
    public void onDataSuccess(Object data) {

    }
}
