/*
 * Ordered list of an InLine's creatives, appended by the parser once per Creative tag.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class VastCreatives {
    @SerializedName("Creative")
    private List<VastCreative> creatives = new ArrayList<>();

    public final List<VastCreative> getCreatives() {
        return creatives;
    }

    /**
     * Throws IndexOutOfBoundsException when no creative was added.
     */
    public final VastCreative getFirstCreative() {
        return creatives.get(0);
    }
}
