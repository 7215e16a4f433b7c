// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTImage, an ad image (the stand-in serves no image
// files, so its url is empty).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
