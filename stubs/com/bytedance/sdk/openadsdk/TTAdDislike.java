// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTAdDislike, the "dislike this ad" callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
