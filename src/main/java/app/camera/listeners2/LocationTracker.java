/*
 * Keeps the latest usable location fix in lastLocation. A null fix, or one at exactly latitude 0
 * and longitude 0, is ignored. The stored fix is cleared when the provider is disabled or reports
 * out of service or temporarily unavailable, so null means no current fix.
 */
package app.camera.listeners2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

public final class LocationTracker implements LocationListener {

    public Location lastLocation;


    @Override
    public void onLocationChanged(Location location) {
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            location.getLatitude();
            location.getLongitude();
            location.getAccuracy();
            lastLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            lastLocation = null;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        lastLocation = null;
    }
}
