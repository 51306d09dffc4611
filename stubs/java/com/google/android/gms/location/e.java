// Stand-in for Play services' location APIs (Google's library and host program, which these
// machines lack): the location API and its fused provider, which hands on the device's fixes
// from Android's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.f;

public final class e {
    /** The location API, for a client's builder. */
    public static final Api a = new Api();

    private e() {
    }

    /** The fused location provider. */
    public static final class b {

        private b() {
        }

        /**
         * Hands each fix of the enabled GPS and network providers to the listener, on the main
         * thread, until the client disconnects. The caller holds the location permission.
         */
        @SuppressLint("MissingPermission")
        public static void a(f client, LocationRequest request, final d listener) {
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            LocationListener fixes = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.a(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            client.locationListeners.add(fixes);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, request.intervalMillis, 0, fixes, Looper.getMainLooper());
                }
            }
        }
    }
}
