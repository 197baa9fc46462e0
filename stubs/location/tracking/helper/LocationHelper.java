// Stand-in for the location tracker, under readable made-up names (the real library is not confirmed):
// LocationManager updates from the configured providers, with a timeout.
package location.tracking.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class LocationHelper {
    private final LocationManager manager;
    private final LocationRequest config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeout;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location.getAccuracy() > config.accuracy) return;
            handler.removeCallbacks(timeout);
            LocationHelper.this.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context, LocationRequest config) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.config = config;
    }

    public abstract void onLocationChanged(Location location);

    /** No fix came within the configured timeout. */
    public abstract void onTimeout();

    /** Starts listening; the caller has checked the location permission. */
    public void start() {
        if (config.gps) request(LocationManager.GPS_PROVIDER);
        if (config.network) request(LocationManager.NETWORK_PROVIDER);
        if (config.passive) request(LocationManager.PASSIVE_PROVIDER);
        handler.postDelayed(timeout, config.timeout);
    }

    /** Stops listening and drops the pending timeout. */
    public void stop() {
        handler.removeCallbacks(timeout);
        manager.removeUpdates(listener);
    }

    private void request(String provider) {
        manager.requestLocationUpdates(provider, config.minTime, config.minDistance, listener, Looper.getMainLooper());
    }
}
