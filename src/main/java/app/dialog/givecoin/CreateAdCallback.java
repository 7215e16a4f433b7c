/*
 * Callback passed with the rewarded-video create call made by GiveUpCoinDialog. Its onResult does
 * nothing, because the video's outcome reaches the dialog through the service events it
 * intercepts.
 */
package app.dialog.givecoin;

import app.module.runtime.ApiCallbackBase;

public final class CreateAdCallback extends ApiCallbackBase {
    public final GiveUpCoinDialog owner;

    public CreateAdCallback(GiveUpCoinDialog giveUpCoinDialog, String event, String params) {
        super(event, params);
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final void onResult(String res) {
    }
}
