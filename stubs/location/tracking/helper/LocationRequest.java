// Stand-in for the location tracker's configuration, under readable made-up names (the real library is not
// confirmed): providers, update interval and distance, timeout, accuracy.
package location.tracking.helper;

public class LocationRequest {
    protected boolean gps, network, passive;
    protected long minTime;
    protected float minDistance;
    // time without a fix after which the tracker reports a timeout
    protected long timeout = 60 * 1000L;
    // fixes less accurate than this many metres are not reported
    protected float accuracy = Float.MAX_VALUE;

    public LocationRequest useGps(boolean useGps) {
        gps = useGps;
        return this;
    }

    public LocationRequest useNetwork(boolean useNetwork) {
        network = useNetwork;
        return this;
    }

    public LocationRequest usePassive(boolean usePassive) {
        passive = usePassive;
        return this;
    }

    /** Least time between updates, in milliseconds. */
    public LocationRequest setTimeBetweenUpdates(long minTimeMillis) {
        minTime = minTimeMillis;
        return this;
    }

    /** Least distance between updates, in metres. */
    public LocationRequest setMetersBetweenUpdates(float minDistanceMetres) {
        minDistance = minDistanceMetres;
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
