// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): makes marker icons.
package com.google.android.gms.maps.model;

public final class b {

    private b() {
    }

    /**
     * An icon from a drawable resource.
     */
    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
