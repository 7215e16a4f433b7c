// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTNativeExpressAd, an ad that renders its own view (a
// plain "AD" view). render() reports the view; it reports a show once on screen and a click when tapped; a long
// press opens the dislike dialog or callback. As an interstitial it reports shown, then dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 3;

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = StandIn.adView(context, "AD " + slot.codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        view.setOnLongClickListener(v -> showDislike());
    }

    private boolean showDislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            // With only a callback set, the stub picks the first reason at once and shows no
            // dialog, where Pangle shows its dislike dialog and waits for the user; the activity
            // given to setDislikeCallback is ignored.
            dislikeCallback.onSelected(0, getDislikeInfo().getFilterWords().get(0).getName(), false);
        }
        return true;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public DislikeInfo getDislikeInfo() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("not interested"));
        return new DislikeInfo(words);
    }

    public View getExpressAdView() {
        return view;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /**
     * Nothing is fetched: render() always succeeds unless destroy() came first, and it reports the
     * slot's express size.
     */
    public void render() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onRenderFail(view, "ad destroyed", -1);
                return;
            }
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            StandIn.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, INTERACTION_TYPE);
                }
            });
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        final ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        StandIn.post(() -> {
            l.onAdShow(view, INTERACTION_TYPE);
            if (l instanceof AdInteractionListener) {
                ((AdInteractionListener) l).onAdDismiss();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
