package ad.video.player;

import com.google.gson.JsonObject;

/**
 * Sends the close event with isEnded false, then onAppEnterForeground, then onAppShow, in that
 * order.
 */
public final class AdCloseEventRunnable implements Runnable {
    public final AdPlayCallback owner;

    public AdCloseEventRunnable(AdPlayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        JsonObject data = new JsonObject();
        data.addProperty("isEnded", Boolean.FALSE);
        AccountModuleR.invokeEvent(owner.host, "onAppRewardedVideoAdClose", data.toString());
        AccountModuleR.notifyEvent(owner.host, "onAppEnterForeground", "{}");
        AccountModuleR host = owner.host;
        // onAppShow carries the current launch info as its payload.
        AccountModuleR.publishEvent(host, "onAppShow", host.config.getLaunchInfo().toString());
    }
}
