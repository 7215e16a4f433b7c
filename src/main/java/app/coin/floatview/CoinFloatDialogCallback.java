/*
 * Listens for the coin dialog result and only signals completion to the caller-supplied callback.
 * The coin amount and the stored view are not used.
 */
package app.coin.floatview;

import app.callback.SimpleCallback;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;

/**
 * Forwards the coin dialog result to an optional callback.
 */
public final class CoinFloatDialogCallback implements GameCoinDialog.CoinDialogListener {

    public final SimpleCallback dismissCallback;

    public final CoinFloatView view;

    public CoinFloatDialogCallback(CoinFloatView view, SimpleCallback dismissCallback) {
        this.view = view;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onResult(int resultCoins) {
        // The callback is optional, so with null the result is a no-op.
        if (dismissCallback != null) {
            dismissCallback.onDone();
        }
    }
}
