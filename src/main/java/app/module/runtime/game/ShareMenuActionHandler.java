/*
 * Adapter that the share dialog calls, carrying one shareAppMessage request's content, callback
 * and request id. A platform choice passes the stored title, description, image URL and link to
 * ModuleBridge.shareToPlatform. It also passes the ILetoShareListener that later reports the share
 * outcome. Closing the menu instead answers the request at once with code 1.
 */
package app.module.runtime.game;

import app.launcher.ModuleBridge;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;

public final class ShareMenuActionHandler implements ShareDialog.ShareDialogListener {
    public final ShareModule module;

    public final ILetoShareListener listener;
    public final String url;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final IApiCallback callback;
    public final String requestId;

    public ShareMenuActionHandler(ShareModule module, ILetoShareListener listener, String url, String title, String description, String imageUrl, IApiCallback callback, String requestId) {
        this.module = module;
        this.listener = listener;
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void onPlatformSelected(SHARE_PLATFORM platform) {
        ModuleBridge.shareToPlatform(ShareModule.contextOfShare(module), platform, listener, title, description, imageUrl, url);
    }

    @Override
    public final void onClose() {
        ShareModule.callbackMenuClosed(module, callback, requestId);
    }
}
