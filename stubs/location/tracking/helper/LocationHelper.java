// Stand-in for the location helper; the tracker b.a.a.a_2 does the work.
package location.tracking.helper;

import android.content.Context;
import android.location.Location;

public abstract class LocationHelper extends b.a.a.a_2 {
    public LocationHelper(Context context, LocationRequest request) {
        super(context, request);
    }

    public abstract void onLocationChanged(Location location);

    public abstract void onTimeout();

    @Override
    public void a(Location location) {
        onLocationChanged(location);
    }

    @Override
    public void a() {
        onTimeout();
    }

    public void start() {
        b();
    }

    public void stop() {
        c();
    }
}
