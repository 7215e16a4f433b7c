/*
 * One Tracking entry: event and offset attributes as text and the element's text in value.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

public final class VastTracking {
    @SerializedName("@event")
    public String event;
    @SerializedName("@offset")
    public String offset;
    @SerializedName("$")
    public String value;
}
