// Stand-in for the location tracker's configuration: providers, update interval and distance, timeout, accuracy.
package b.a.a;

public class d_2 {
    protected boolean gps, network, passive;
    protected long minTime;
    protected float minDistance;
    // time without a fix after which the tracker reports a timeout
    protected long timeout = 60 * 1000L;
    // fixes less accurate than this many metres are not reported
    protected float accuracy = Float.MAX_VALUE;

    public d_2 a(boolean useGps) {
        gps = useGps;
        return this;
    }

    public d_2 b(boolean useNetwork) {
        network = useNetwork;
        return this;
    }

    public d_2 c(boolean usePassive) {
        passive = usePassive;
        return this;
    }

    /** Least time between updates, in milliseconds. */
    public d_2 a(long minTimeMillis) {
        minTime = minTimeMillis;
        return this;
    }

    /** Least distance between updates, in metres. */
    public d_2 a(float minDistanceMetres) {
        minDistance = minDistanceMetres;
        return this;
    }
}
