package app.coin.floatview;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;

/**
 * Passes the coin dialog result back to the float view.
 */
public final class CoinFloatDialogListener implements GameCoinDialog.CoinDialogListener {

    public final CoinFloatView view;

    public CoinFloatDialogListener(CoinFloatView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCoins) {
        // Unlike CoinFloatDialogCallback, this passes the result coins to the view.
        CoinFloatView.onDialogResult(view, resultCoins);
    }
}
