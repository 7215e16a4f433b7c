/*
 * Wraps a template-rendered ad from the ByteDance open ad SDK as an AdResult whose view is the
 * SDK's express view. onBind must run first. It connects the SDK interaction callbacks to the
 * internal listener, installs a dislike dialog when filter words exist, and starts rendering.
 * onShow then adds the express view to the config container, and onRelease destroys the SDK ad.
 * The rendered flag carries a past render success across repeated onBind calls.
 */
package cmgame.ad.template;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdEventListener;
import ad.result.AdResult;
import app.ad.source.AdSource;
import app.feed.ad.DislikeDialog;

public class ExpressBannerAd extends AdResult<TTNativeExpressAd> {

    /**
     * Set by onRenderSuccess and never cleared, so a second onBind calls onVideoStart right away,
     * before rendering again.
     */
    private boolean rendered;

    public ExpressBannerAd(@NonNull TTNativeExpressAd adTarget, @NonNull AdInfo2 adInfo,
                           @NonNull AdSource adResource) {
        super(adTarget, adInfo, adResource);
    }

    @Nullable
    @Override
    public View getView() {
        return adTarget != null ? adTarget.getExpressAdView() : null;
    }

    @Override
    public boolean shouldReportShow() {
        // Shows are signalled by the SDK's onAdShow callback, which forwards to the internal
        // listener's onAdShown.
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
        View view = getView();
        // The parent check stops repeated onShow calls from adding the same view twice, which
        // Android's addView rejects with an exception.
        if (view != null && view.getParent() == null) {
            // This config is the inherited field. Inside onBind the parameter of the same name
            // shadows it, so the dislike listener uses the parameter.
            if (config != null && config.getContainer() != null) {
                config.getContainer().addView(view);
            }
        }
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdConfig2 config,
                         @Nullable AdEventListener listener) {
        adTarget.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                // A render failure only reports event code 40; no internal listener callback runs.
                reportEvent((byte) 40);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                rendered = true;
                getInternalListener().onVideoStart();
            }
        });

        DislikeInfo dislikeInfo = adTarget.getDislikeInfo();
        // The dialog is attached only when there is at least one filter word. Choosing a word
        // removes the view from the container and reports the ad as closed.
        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null &&
        !dislikeInfo.getFilterWords().isEmpty()) {
            DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo.getFilterWords());
            dialog.setListener(new DislikeDialog.DislikeListener() {
                @Override
                public void onFilterSelected(FilterWord filterWord) {
                    // 动态移除广告
                    if (config != null && config.getContainer() != null) {
                        config.getContainer().removeView(getView());
                    }
                    getInternalListener().onAdClosed();
                }
            });
            adTarget.setDislikeDialog(dialog);
        }

        if (rendered) {
            getInternalListener().onVideoStart();
        }
        adTarget.render();
    }
}
