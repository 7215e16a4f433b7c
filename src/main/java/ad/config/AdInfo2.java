/*
 * Describes one ad candidate: its type, id, placement, source type, load timeout and priority,
 * each set through a setter that returns this so calls can be chained. Its natural order puts
 * higher priority first.
 */
package ad.config;

public class AdInfo2 implements Comparable<AdInfo2> {
    private String adType;
    private int priority;
    private String adId;

    private String placement;
    private String sourceType;
    private int loadTimeout;

    /**
     * Negates the priority difference so that higher priority sorts first. Priority 5 against 3
     * gives -(5-3) = -2, which places 5 ahead. A null argument yields -1, so this object orders
     * before null.
     */
    @Override
    public int compareTo(AdInfo2 o) {
        if (o == null) {
            return -1;
        }
        return -(priority - o.priority);
    }

    public String getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getPlacement() {
        return placement;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public String getSourceType() {
        return sourceType;
    }

    public AdInfo2 setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public AdInfo2 setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdInfo2 setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public AdInfo2 setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
        return this;
    }

    public AdInfo2 setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdInfo2 setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
