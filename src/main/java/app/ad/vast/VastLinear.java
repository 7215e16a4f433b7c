/*
 * One Linear element: duration text plus tracking events, video clicks and media files, each null
 * until the parser meets the matching container tag, after which the child tags fill it.
 */
package app.ad.vast;

public final class VastLinear {
    private VastTrackingEvents trackingEvents;
    private VastVideoClicks videoClicks;
    private VastMediaFiles mediaFiles;
    /**
     * Raw element text as read; nothing here parses it into a time value.
     */
    private String duration;

    public final String getDuration() {
        return duration;
    }

    public final void setMediaFiles(VastMediaFiles mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public final void setTrackingEvents(VastTrackingEvents trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public final void setVideoClicks(VastVideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final VastTrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    public final VastVideoClicks getVideoClicks() {
        return videoClicks;
    }

    public final VastMediaFiles getMediaFiles() {
        return mediaFiles;
    }
}
