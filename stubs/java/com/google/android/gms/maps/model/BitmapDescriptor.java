// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a marker icon, by its drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
