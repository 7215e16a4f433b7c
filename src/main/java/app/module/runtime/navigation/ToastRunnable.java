/*
 * RewardCallback posts this to the main looper after a successful reward. It turns the amount,
 * title and duration JSON into a string and shows it through RewardToast with the module's
 * context.
 */
package app.module.runtime.navigation;

import app.ui.dialog.RewardToast;

import org.json.JSONObject;

public final class ToastRunnable implements Runnable {

    public final RewardCallback owner;

    public final JSONObject message;

    public ToastRunnable(final RewardCallback owner, final JSONObject message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        RewardToast.showRewardToast(RewardModule.contextOf(owner.module), message.toString());
    }
}
