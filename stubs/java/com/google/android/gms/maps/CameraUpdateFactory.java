// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /** To the target, at the same zoom. */
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, null);
    }

    /** To the zoom, at the same target. */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
