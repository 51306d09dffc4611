// Stand-in for Play services' Place (Google's library, not served here): a picked place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    /** Where it is. */
    public LatLng c() {
        return latLng;
    }
}
