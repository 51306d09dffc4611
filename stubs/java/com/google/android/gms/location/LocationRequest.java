// Stand-in for Play services' location APIs (Google's library and host program, which these
// machines lack): how often and how closely a client wants fixes.
package com.google.android.gms.location;

public final class LocationRequest {
    long intervalMillis = 3600000;

    /** The interval. */
    public LocationRequest a(long millis) {
        intervalMillis = millis;
        return this;
    }

    /** The fastest interval; LocationManager's updates come at the interval. */
    public LocationRequest b(long millis) {
        return this;
    }

    /** The priority, 100 for high accuracy, 102 balanced; both providers are used either way. */
    public LocationRequest a(int priority) {
        return this;
    }
}
