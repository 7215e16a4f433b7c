/*
 * Turns an ad XML string into a VastDocument in one pass of the Android pull parser. Tags that
 * open a container (Ad, Creative, Linear) append a new object and advance a static index, and
 * nested tags find their owner through getAd, getCreative and getLinear, which follow those
 * indices down from the document. The indices are static, shared by all calls and reset by parse
 * on entry. Tags must appear nested and in order: a child tag seen before its container makes a
 * lookup fail, which ends parsing.
 */
package app.ad.vast;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public final class VastParser {
    // indices of the ad, creative and linear element currently being filled
    private static int adIndex = 0;
    private static int creativeIndex = 0;
    private static int linearIndex = 0;

    public static VastDocument parse(String xml) {
        VastDocument document = new VastDocument();
        try {
            // Starting at -1 makes the first Ad, Creative or Linear tag bring its index to 0, the
            // position of the object just appended; with two Ad tags adIndex goes -1, 0, 1.
            adIndex = -1;
            creativeIndex = -1;
            linearIndex = -1;
            // A null xml throws here, and parse then returns an empty document.
            ByteArrayInputStream ins = new ByteArrayInputStream(xml.getBytes("utf-8"));

            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(ins, "utf-8");
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = pullParser.getName();
                        // Names match case-insensitively; unlisted tags are skipped, but next()
                        // still steps into their children, which are handled by the same branches.
                        if (tagName.equalsIgnoreCase("vast")) {
                            document.setVersion(pullParser.getAttributeValue(null, "version"));
                        } else if (tagName.equalsIgnoreCase("ad")) {
                            // A new ad restarts creative numbering so its first Creative lands at
                            // index 0 of its own list; linearIndex is reset later, at each
                            // Creative.
                            adIndex++;
                            creativeIndex = -1;
                            VastAd vastAd = new VastAd();
                            vastAd.setId(pullParser.getAttributeValue(null, "id"));
                            vastAd.setSequence(pullParser.getAttributeValue(null, "sequence"));
                            document.ads.add(vastAd);
                        } else if (tagName.equalsIgnoreCase("AdTitle")) {
                            VastAd vastAd = VastParser.getAd(document);
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the following next() moves past it; an AdTitle before InLine
                            // has no InLine to write to and ends parsing.
                            vastAd.getInLine().setAdTitle(pullParser.nextText());
                        } else if (tagName.equalsIgnoreCase("InLine")) {
                            VastAd vastAd = VastParser.getAd(document);
                            vastAd.setInLine(new VastInLine());
                        } else if (tagName.equalsIgnoreCase("Impression")) {
                            VastAd vastAd = VastParser.getAd(document);
                            vastAd.getInLine().impressions.add(pullParser.nextText());
                        } else if (tagName.equalsIgnoreCase("Creatives")) {
                            VastAd vastAd = VastParser.getAd(document);
                            vastAd.getInLine().setCreatives(new VastCreatives());
                        } else if (tagName.equalsIgnoreCase("Creative")) {
                            creativeIndex++;
                            linearIndex = -1;
                            VastAd vastAd = VastParser.getAd(document);
                            // Null when no Creatives tag came earlier in this ad, which stops
                            // parsing at the add below.
                            VastCreatives creatives = vastAd.getInLine().getCreatives();
                            VastCreative creative = new VastCreative();
                            creative.setId(pullParser.getAttributeValue(null, "id"));
                            creative.setSequence(pullParser.getAttributeValue(null, "sequence"));
                            creatives.getCreatives().add(creative);
                        } else if (tagName.equalsIgnoreCase("Linear")) {
                            // Linear entries are numbered within the current creative.
                            linearIndex++;
                            VastCreative creative = VastParser.getCreative(document);
                            VastLinear linear = new VastLinear();
                            creative.linears.add(linear);
                        } else if (tagName.equalsIgnoreCase("Duration")) {
                            VastParser.getLinear(document).setDuration(pullParser.nextText());
                        } else if (tagName.equalsIgnoreCase("TrackingEvents")) {
                            VastParser.getLinear(document).setTrackingEvents(new VastTrackingEvents());
                        } else if (tagName.equalsIgnoreCase("Tracking")) {
                            VastLinear linear = VastParser.getLinear(document);
                            VastTracking trackingEvent = new VastTracking();
                            // Attributes are read before nextText because they are available only
                            // while the parser sits on the start tag.
                            trackingEvent.event = pullParser.getAttributeValue(null, "event");
                            trackingEvent.offset = pullParser.getAttributeValue(null, "offset");
                            trackingEvent.value = pullParser.nextText();
                            // Needs an earlier TrackingEvents tag in the same Linear; otherwise
                            // getTrackingEvents is null.
                            linear.getTrackingEvents().trackings.add(trackingEvent);
                        } else if (tagName.equalsIgnoreCase("VideoClicks")) {
                            VastParser.getLinear(document).setVideoClicks(new VastVideoClicks());
                        } else if (tagName.equalsIgnoreCase("ClickThrough")) {
                            // ClickThrough and ClickTracking both need an earlier VideoClicks tag
                            // in this Linear, or getVideoClicks is null.
                            VastParser.getLinear(document).getVideoClicks().setClickThrough(pullParser.nextText());
                        } else if (tagName.equalsIgnoreCase("ClickTracking")) {
                            VastParser.getLinear(document).getVideoClicks().getClickTracking().add(pullParser.nextText());
                        } else if (tagName.equalsIgnoreCase("MediaFiles")) {
                            VastLinear linear = VastParser.getLinear(document);
                            linear.setMediaFiles(new VastMediaFiles());
                        } else if (tagName.equalsIgnoreCase("MediaFile")) {
                            VastLinear linear = VastParser.getLinear(document);
                            VastMediaFile mediaFile = new VastMediaFile();
                            mediaFile.bitrate = pullParser.getAttributeValue(null, "bitrate");
                            mediaFile.delivery = pullParser.getAttributeValue(null, "delivery");
                            mediaFile.height = pullParser.getAttributeValue(null, "height");
                            mediaFile.id = pullParser.getAttributeValue(null, "id");
                            mediaFile.type = pullParser.getAttributeValue(null, "type");
                            mediaFile.width = pullParser.getAttributeValue(null, "width");
                            // As with Tracking, every attribute is taken before nextText moves off
                            // the start tag; the list exists only after a MediaFiles tag.
                            mediaFile.value = pullParser.nextText();
                            linear.getMediaFiles().getMediaFiles().add(mediaFile);
                        }
                        // Text, end tags and other events fall through and are ignored.
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Throwable e) {
        }
        // Returned both after a full pass and after any Throwable, in which case it holds whatever
        // was built up to the failing tag; callers get no error signal.
        return document;
    }

    /**
     * Walks ad, creative, then the Linear at linearIndex; before the first Linear of the current
     * creative the index is -1 and get throws.
     */
    private static VastLinear getLinear(VastDocument document) {
        VastCreative vastCreative = getCreative(document);
        VastLinear linear = vastCreative.linears.get(linearIndex);
        return linear;
    }

    /**
     * Path is ad, then InLine, then Creatives, then the list entry at creativeIndex; a null step
     * or index -1 throws.
     */
    private static VastCreative getCreative(VastDocument document) {
        VastAd vastAd = getAd(document);
        VastCreative creative = vastAd.getInLine().getCreatives().getCreatives().get(creativeIndex);
        return creative;
    }

    /**
     * adIndex is -1 until the first Ad tag, so any lookup outside an Ad throws.
     */
    private static VastAd getAd(VastDocument document) {
        VastAd vastAd = document.ads.get(adIndex);
        return vastAd;
    }
}
