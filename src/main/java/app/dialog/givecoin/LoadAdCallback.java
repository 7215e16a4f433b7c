/*
 * Callback for the rewarded-video load call made by GiveUpCoinDialog; it keeps the dialog
 * reference and ignores the result string.
 */
package app.dialog.givecoin;

import app.module.runtime.ApiCallbackBase;

public final class LoadAdCallback extends ApiCallbackBase {
    public final GiveUpCoinDialog owner;

    public LoadAdCallback(GiveUpCoinDialog giveUpCoinDialog, String event, String params) {
        super(event, params);
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final void onResult(String res) {
    }
}
