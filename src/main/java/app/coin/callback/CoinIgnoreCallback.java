/*
 * Accepts a successful response and discards its data; failure and finish handling stay with
 * HttpCallbackDecode, built with a null second argument.
 */
package app.coin.callback;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Callback that ignores the returned data
 */
public final class CoinIgnoreCallback extends HttpCallbackDecode {

    public CoinIgnoreCallback(Context context){
        super(context, null);
    }

    @Override
    public void onDataSuccess(Object data) {

    }
}
