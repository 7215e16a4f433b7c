/*
 * One creative of an ad, with its id and sequence attributes and the Linear entries the parser
 * appends in document order.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class VastCreative {
    @SerializedName("@sequence")
    private String sequence;
    @SerializedName("@id")
    private String id;
    @SerializedName("Linear")
    public List<VastLinear> linears = new ArrayList<>();

    public final void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
