/*
 * List of media files for one Linear element, appended in document order, one per MediaFile tag.
 */
package app.ad.vast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class VastMediaFiles {
    @SerializedName("MediaFile")
    private List<VastMediaFile> mediaFiles = new ArrayList<>();

    public final List<VastMediaFile> getMediaFiles() {
        return mediaFiles;
    }
}
