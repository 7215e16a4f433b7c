/*
 * Callback for the rewarded-video show call made by GiveUpCoinDialog; it keeps the dialog
 * reference and ignores the result string.
 */
package app.dialog.givecoin;

import app.module.runtime.ApiCallbackBase;

public final class ShowAdCallback extends ApiCallbackBase {
    public final GiveUpCoinDialog owner;

    public ShowAdCallback(GiveUpCoinDialog giveUpCoinDialog, String mfc, String sdkConfig) {
        super(mfc, sdkConfig);
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final void onResult(String res) {
    }
}
