// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): told when a street view panorama can be used.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
