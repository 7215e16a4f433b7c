/*
 * Reports the outcome of one native share back to the request that opened the menu. Success
 * answers code 0, while cancel and error both answer code 1. On error it first shows a toast with
 * the throwable's message when there is one. onStart reports nothing, so the request is answered
 * only when the platform finishes.
 */
package app.module.runtime.game;

import android.text.TextUtils;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.util.ToastUtil;

public final class ShareResultListener implements ILetoShareListener {
    public final ShareModule module;
    public final IApiCallback callback;
    public final String requestId;

    public ShareResultListener(ShareModule module, IApiCallback callback, String requestId) {
        this.module = module;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void onCancel(SHARE_PLATFORM platform) {
        ShareModule.callbackCancel(module, this.callback, this.requestId);
    }

    @Override
    public final void onError(SHARE_PLATFORM platform, Throwable thr) {
        // A null throwable or an empty message gets no toast, but the failure is reported either
        // way.
        if(thr != null && !TextUtils.isEmpty(thr.getMessage())) {
            ToastUtil.s(ShareModule.contextOf(module), "share fail\uff1a" + thr.getMessage());
        }
        ShareModule.callbackFailure(module, this.callback, this.requestId);
    }

    @Override
    public final void onResult(SHARE_PLATFORM platform) {
        ShareModule.callbackSuccess(module, this.callback, this.requestId);
    }

    @Override
    public final void onStart(SHARE_PLATFORM platform) {
    }


}
