/*
 * Shifts a longitude/latitude pair by a fixed model of polynomial and sine offsets and returns the
 * result in a new map under the keys lon and lat. Points outside a fixed rectangle are returned
 * unchanged.
 */
package app.whitelist;

import java.util.HashMap;
import java.util.Map;

public final class CoordinateUtil {
    private static double pi = 3.141592653589793;
    private static double axis = 6378245.0;
    private static double eccentricitySq = 0.00669342162296594323;

    public static Map<String, Double> wgs84ToGcj02(double lon, double lat) {
        Map<String, Double> result = new HashMap();
        // The bounds are inclusive, so a point exactly on an edge is shifted. For example, lon 10,
        // lat 10 fails the first test and comes back unchanged.
        boolean outOfChina = lon < 72.004D || lon > 137.8347D || lat < 0.8293D || lat > 55.8271D;
        if (outOfChina) {
            result.put("lon", lon);
            result.put("lat", lat);
            return result;
        } else {
            double offsetLon;
            // Offsets are measured from lon 105, lat 35. At exactly that point every sine and
            // square-root term is zero, so lonShift is 300 and latShift is -100.
            offsetLon = lon - 105.0D;
            double offsetLat = lat - 35.0D;
            double lonShift = offsetLon + 300.0D + 2.0D * offsetLat + 0.1D * offsetLon * offsetLon + 0.1D * offsetLon * offsetLat + 0.1D * Math.sqrt(Math.abs(offsetLon));
            lonShift += (20.0D * Math.sin(6.0D * offsetLon * pi) + 20.0D * Math.sin(2.0D * offsetLon * pi)) * 2.0D / 3.0D;
            lonShift += (20.0D * Math.sin(offsetLon * pi) + 40.0D * Math.sin(offsetLon / 3.0D * pi)) * 2.0D / 3.0D;
            lonShift += (150.0D * Math.sin(offsetLon / 12.0D * pi) + 300.0D * Math.sin(offsetLon / 30.0D * pi)) * 2.0D / 3.0D;
            double latShift = -100.0D + 2.0D * offsetLon + 3.0D * offsetLat + 0.2D * offsetLat * offsetLat + 0.1D * offsetLon * offsetLat + 0.2D * Math.sqrt(Math.abs(offsetLon));
            latShift += (20.0D * Math.sin(6.0D * offsetLon * pi) + 20.0D * Math.sin(2.0D * offsetLon * pi)) * 2.0D / 3.0D;
            latShift += (20.0D * Math.sin(offsetLat * pi) + 40.0D * Math.sin(offsetLat / 3.0D * pi)) * 2.0D / 3.0D;
            latShift += (160.0D * Math.sin(offsetLat / 12.0D * pi) + 320.0D * Math.sin(offsetLat * pi / 30.0D)) * 2.0D / 3.0D;
            double radLat = lat / 180.0D * pi;
            double sinLat = Math.sin(radLat);
            double ellipseFactor = 1.0D - eccentricitySq * sinLat * sinLat;
            double sqrtFactor = Math.sqrt(ellipseFactor);
            // Converts both shifts to degrees as arc lengths on an ellipsoid built from axis and
            // eccentricitySq. latShift is divided by the meridian radius
            // axis(1-e²)/(1-e²sin²lat)^1.5. lonShift is divided by axis/sqrt(1-e²sin²lat) times
            // cos(lat). Each quotient is then scaled by 180/pi.
            latShift = latShift * 180.0D / (axis * (1.0D - eccentricitySq) / (ellipseFactor * sqrtFactor) * pi);
            double gcjLon = lon + (lonShift * 180.0D) / (axis / sqrtFactor * Math.cos(radLat) * pi);
            double gcjLat = lat + latShift;
            result.put("lon", gcjLon);
            result.put("lat", gcjLat);
            return result;
        }
    }
}
