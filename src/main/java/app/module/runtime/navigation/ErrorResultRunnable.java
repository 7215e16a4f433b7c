/*
 * RewardCallback.onFailure posts this onto RewardModule's HANDLER. When run, it delivers the
 * prepared error JSON to the game as a status 1 result through replyWithJson.
 */
package app.module.runtime.navigation;

import org.json.JSONObject;

public final class ErrorResultRunnable implements Runnable {

    public final RewardCallback owner;

    public final JSONObject result;

    public ErrorResultRunnable(final RewardCallback owner, final JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        RewardModule.replyWithJson(owner.module, owner.callback, owner.requestId, result);
    }
}
