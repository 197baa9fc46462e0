// Stand-in for the location helper's request; the configuration b.a.a.d_2 holds the settings.
package location.tracking.helper;

public class LocationRequest extends b.a.a.d_2 {
    public LocationRequest useGps(boolean use) {
        a(use);
        return this;
    }

    public LocationRequest useNetwork(boolean use) {
        b(use);
        return this;
    }

    public LocationRequest usePassive(boolean use) {
        c(use);
        return this;
    }

    public LocationRequest setTimeout(long millis) {
        timeout = millis;
        return this;
    }

    public LocationRequest setAccuracy(float metres) {
        accuracy = metres;
        return this;
    }
}
