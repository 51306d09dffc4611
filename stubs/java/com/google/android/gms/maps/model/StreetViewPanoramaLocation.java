// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): where a street view panorama stands.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLocation {
    /** The positions of the panoramas linked to this one, or null where there is no panorama. */
    public final LatLng[] a;
    public final LatLng position;

    public StreetViewPanoramaLocation(LatLng[] links, LatLng position) {
        this.a = links;
        this.position = position;
    }
}
