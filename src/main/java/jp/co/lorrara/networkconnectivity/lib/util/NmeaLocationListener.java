/*
 * Serves a LocationResolver as both NMEA listener and location listener. GGA sentences update a
 * remembered satellite count. Each location fix is wrapped in a LocationSnapshot carrying that
 * count and stored as the resolver's last location, and then the resolver's callback is notified
 * if one is set. The count is therefore from the latest usable GGA sentence before the fix.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;

final class NmeaLocationListener implements GpsStatus.NmeaListener, OnNmeaMessageListener, LocationListener, com.google.android.gms.location.LocationListener {
    private int satelliteCount;
    private LocationResolver tracker;

    NmeaLocationListener(LocationResolver tracker) {
        this.tracker = tracker;
        this.satelliteCount = 0;
    }

    /**
     * The snapshot's flag is true when the resolver holds a location client and false otherwise.
     */
    public final void onLocationChanged(Location location) {
        if (this.tracker.locationClient != null) {
            this.tracker.lastLocation = new LocationSnapshot(location, true);
        } else {
            this.tracker.lastLocation = new LocationSnapshot(location, false);
        }
        this.tracker.lastLocation.setSourceType(this.satelliteCount);
        if (this.tracker.callback != null) {
            this.tracker.callback.onLocation(this.tracker.lastLocation);
        }
    }

    @Override
    public final void onNmeaReceived(long timestamp, String nmea) {
        String[] split = nmea.split(",");
        if (split.length == 0) {
            return;
        }
        if (split[0].equals("$GPGGA")) {
            // Sentences with fewer than 15 fields are skipped so that indexes 6 and 7 exist.
            if (split.length < 15) {
                return;
            }
            // Field 6 is the fix quality, field 7 the number of satellites in use. A receiver
            // leaves them empty before its first fix.
            if (split[6].length() > 0 && Integer.parseInt(split[6]) > 0) {
                // With no fix, the previous count is kept.
                this.satelliteCount = Integer.parseInt(split[7]);
            }
        }
    }

    @Override
    public final void onNmeaMessage(String message, long timestamp) {
        // The newer callback passes its arguments in the opposite order, so both routes share one
        // parser.
        onNmeaReceived(timestamp, message);
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
