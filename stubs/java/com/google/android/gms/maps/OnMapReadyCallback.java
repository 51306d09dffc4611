// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): told when a map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
