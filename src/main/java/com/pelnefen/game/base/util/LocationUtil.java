/*
 * Picks a position from the LocationManager's cached fixes, without asking for a new one, and
 * formats it as text.
 */
package com.pelnefen.game.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known position of the device.
 */
public final class LocationUtil {
    private LocationUtil() {
    }

    /**
     * The newest last-known fix of the GPS, network and passive providers; with altitude only a
     * GPS fix counts. Null when there is none.
     */
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context, boolean altitude) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = altitude ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        Location best = null;
        for (String provider : providers) {
            try {
                // Without location permission this throws SecurityException, and a missing
                // provider throws too; both are caught, so that provider is simply skipped.
                Location location = manager.getLastKnownLocation(provider);
                // getTime() is the time of the fix, so the most recent fix wins whatever the
                // provider's accuracy.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (Exception e) {
                // provider missing or not allowed
            }
        }
        return best;
    }

    /** "longitude,latitude" of the last known position, "0,0" without one. */
    public static String getLngAndLat(Context context) {
        Location location = getLocation(context, false);
        // Longitude comes first. "0,0" also stands for no fix, so it can't be told apart from a
        // real position at that point.
        return location == null ? "0,0" : location.getLongitude() + "," + location.getLatitude();
    }
}
