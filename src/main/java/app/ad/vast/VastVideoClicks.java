/*
 * Click data of one Linear element: the click-through text, kept as the last one seen, and every
 * ClickTracking text in document order.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class VastVideoClicks {
    @SerializedName("ClickTracking")
    private List<String> clickTracking = new ArrayList<>();
    private String clickThrough;
    @SerializedName("CustomClick")
    private List<Object> customClick = new ArrayList<>();

    public final List<String> getClickTracking() {
        return clickTracking;
    }

    public final void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }
}
