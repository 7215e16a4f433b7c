/*
 * Sends the close sequence for a rewarded video to the script side through AdPlayCallback's host
 * module. The order is a close event with isEnded false, then entering the foreground, then
 * onAppShow carrying the launch info.
 */
package ad.video.player;

import com.google.gson.JsonObject;

public final class AdCloseEventRunnable implements Runnable {
    public final AdPlayCallback owner;

    public AdCloseEventRunnable(AdPlayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        JsonObject data = new JsonObject();
        data.addProperty("isEnded", Boolean.FALSE);
        owner.host.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", data.toString());
        owner.host.notifyServiceSubscribeHandlerInUi("onAppEnterForeground", "{}");
        AccountModuleR host = owner.host;
        host.notifyServiceSubscribeHandlerInUi("onAppShow", host.config.getLaunchInfo().toString());
    }
}
