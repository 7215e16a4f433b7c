package app.coin.model;

import java.util.List;

/**
 * Model for coin point list data
 */
public final class CoinPointList {
    private String explain;
    /**
     * Points may be null if the response omits the list.
     */
    private List<CoinPoint> points;

    public String getExplain() {
        return explain;
    }

    public List<CoinPoint> getPoints() {
        return points;
    }
}
