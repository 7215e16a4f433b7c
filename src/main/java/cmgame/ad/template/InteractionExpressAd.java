/*
 * Wraps a template-rendered ad that the SDK displays itself. getView is therefore null, and onShow
 * hands the activity to showInteractionExpressAd instead of adding a view. onBind forwards the
 * dismiss, click and show callbacks to the internal listener, logs render failures and starts
 * rendering. onRelease destroys the SDK ad.
 */
package cmgame.ad.template;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdEventListener;
import ad.result.AdResult;
import app.ad.source.AdSource;
import app.log.LogHelper;

public class InteractionExpressAd extends AdResult<TTNativeExpressAd> {

    private boolean rendered;

    public InteractionExpressAd(@NonNull TTNativeExpressAd adTarget, @NonNull AdInfo2 adInfo,
                                @NonNull AdSource adResource) {
        super(adTarget, adInfo, adResource);
    }

    @Nullable
    @Override
    public View getView() {
        // No view is returned; display goes through showInteractionExpressAd in onShow.
        return null;
    }

    @Override
    public boolean shouldReportShow() {
        // Shows are signalled by the SDK's onAdShow callback, which forwards to onAdShown.
        return false;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (adTarget != null) {
            adTarget.destroy();
        }
    }

    @Override
    public void onShow(Activity activity) {
        if (adTarget != null) {
            adTarget.showInteractionExpressAd(activity);
        }
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdConfig2 config,
                         @Nullable AdEventListener listener) {
        adTarget.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // A dismissal is the only path in this class that reports onAdClosed.
                getInternalListener().onAdClosed();
            }

            @Override
            public void onAdClicked(View view, int type) {
                getInternalListener().onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                getInternalListener().onAdShown();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // Reports event code 40 and logs the SDK code and message; the internal listener
                // is not told.
                reportEvent((byte) 40);
                LogHelper.debug("gamesdk_AdResult", "TTInteractionAdResult onRenderFail , code : " + i
                        + ", msg : " + s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Remembered so that a later onBind call reports loaded at once.
                rendered = true;
                getInternalListener().onVideoStart();
            }
        });
        if (rendered) {
            getInternalListener().onVideoStart();
        }
        // Rendering starts on every onBind call, even after an earlier success.
        adTarget.render();
    }
}
