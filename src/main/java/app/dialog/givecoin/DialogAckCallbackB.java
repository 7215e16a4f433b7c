/*
 * Keeps a GameCoinDialog reference and passes the event name and parameters to the base API
 * callback. The result string given to onResult is discarded.
 */
package app.dialog.givecoin;

import app.module.runtime.ApiCallbackBase;

import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;

public final class DialogAckCallbackB extends ApiCallbackBase {
    public final GameCoinDialog dialog;

    public DialogAckCallbackB(GameCoinDialog letoDialog, String event, String params) {
        super(event, params);
        this.dialog = letoDialog;
    }

    @Override
    public final void onResult(String msg) {
    }

}
