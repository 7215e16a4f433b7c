/*
 * Root of a parsed ad document: the version attribute of the root tag and the ads in the order
 * their Ad tags appear.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class VastDocument {
    @SerializedName("@version")
    private String version;
    @SerializedName("Ad")
    public List<VastAd> ads = new ArrayList<>();

    public final void setVersion(String version) {
        this.version = version;
    }
}
