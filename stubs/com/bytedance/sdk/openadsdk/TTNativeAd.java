// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTNativeAd, a self-rendered ad. Its fields come from the
// slot; registered views report clicks, and the container reports the show once it is on screen.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final List<TTImage> images = new ArrayList<>();

    TTNativeAd(AdSlot slot, int index) {
        // The title is built from the slot: code id x gives "AD x" at index 0 and "AD x #3" at
        // index 2.
        title = "AD " + slot.codeId + (index > 0 ? " #" + (index + 1) : "");
        images.add(new TTImage(""));
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "AD";
    }

    public TTImage getIcon() {
        return images.get(0);
    }

    public List<TTImage> getImageList() {
        return images;
    }

    public Bitmap getAdLogo() {
        // A plain solid 16×16 square stands in for the SDK's own ad logo.
        Bitmap logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(0x1e, 0x6f, 0xd9));
        return logo;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    /** 4 is a download ad; the stand-in's ads only open a page. */
    public int getInteractionType() {
        return 3;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        for (View v : clickViews) {
            if (v != null) {
                v.setOnClickListener(view -> listener.onAdClicked(view, this));
            }
        }
        for (View v : creativeViews) {
            if (v != null) {
                v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
            }
        }
        StandIn.whenShown(container, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
