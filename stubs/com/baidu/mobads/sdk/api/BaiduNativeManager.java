// Stand-in for the Baidu ad SDK (com.baidu.mobads): BaiduNativeManager, the loader of native feed ads. No network:
// with an ad place id it answers one plain "ad" response on the main looper, without one it fails.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public static final int ERROR_NO_PLACE_ID = 1040001;

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(ERROR_NO_PLACE_ID, "no ad place id");
                return;
            }
            List<NativeResponse> ads = Collections.singletonList(new Response("ad " + adPlaceId));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }

    private static class Response implements NativeResponse {
        private final String title;

        Response(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return "ad";
        }

        /**
         * Impression and click do nothing here, while the SDK's response reports the impression
         * and opens the ad on click.
         */
        @Override
        public void recordImpression(View view) {
        }

        @Override
        public void handleClick(View view, boolean showDownloadDialog) {
        }
    }
}
