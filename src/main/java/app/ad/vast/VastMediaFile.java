/*
 * One media file entry: the element text in value and each attribute as raw text, null when the
 * attribute is absent.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

public final class VastMediaFile {
    @SerializedName("$")
    public String value;
    @SerializedName("@delivery")
    public String delivery;
    @SerializedName("id")
    public String id;
    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;
    @SerializedName("bitrate")
    public String bitrate;
    @SerializedName("@type")
    public String type;
}
