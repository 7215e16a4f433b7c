/*
 * Tells the script side that the app is hanging in the background, then sends onAppHide. Its
 * result callback, ScriptResultCallback, goes on to rebuild the loading dialog.
 */
package ad.video.player;

public final class AdHideRunnable implements Runnable {
    public final AccountModuleR host;

    public AdHideRunnable(AccountModuleR module) {
        this.host = module;
    }

    @Override
    public final void run() {
        host.notifyServiceSubscribeHandlerInUi("onAppEnterBackground", "{\"mode\":\"hang\"}");
        host.notifyServiceSubscribeHandler("onAppHide", "{}", new ScriptResultCallback(this));
    }
}
