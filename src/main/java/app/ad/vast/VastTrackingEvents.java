/*
 * Tracking entries of one Linear element, appended in document order.
 */
package app.ad.vast;

import java.util.ArrayList;
import java.util.List;

public final class VastTrackingEvents {
    public List<VastTracking> trackings = new ArrayList<>();
}
