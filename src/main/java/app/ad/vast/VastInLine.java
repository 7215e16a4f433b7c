/*
 * Content of an InLine element: impression texts in document order, the ad title text and the
 * creatives container.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class VastInLine {
    @SerializedName("Impression")
    public List<String> impressions = new ArrayList<>();
    /**
     * Stays null until a Creatives tag is seen, and the parser's Creative branch depends on it
     * being set.
     */
    private VastCreatives creatives;
    private String adTitle;

    public final VastCreatives getCreatives() {
        return creatives;
    }

    public final void setCreatives(VastCreatives creatives) {
        this.creatives = creatives;
    }

    public final void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
