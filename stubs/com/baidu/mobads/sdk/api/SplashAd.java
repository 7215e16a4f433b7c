// Stand-in for the Baidu ad SDK (com.baidu.mobads): SplashAd, a splash ad that loads and shows itself in the given
// container. No network: with an ad place id its plain "ad" view goes in the container, reports that it is
// presented once on screen and a click when tapped, and after its few seconds that it is dismissed; without one it
// fails.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad place id");
                return;
            }
            // No skip button or countdown, so dismissal waits the full SHOW_MILLIS, while Baidu's
            // splash lets the user skip.
            TextView view = new TextView(context);
            view.setText("ad " + adPlaceId);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x29, 0x32, 0xe1));
            view.setMinHeight(120);
            view.setOnClickListener(v -> listener.onAdClick());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdPresent();
                    v.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            container.removeAllViews();
            container.addView(view);
        });
    }
}
