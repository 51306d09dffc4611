// Stand-in for the Maps API's panorama-ready callback interface (Google's library, not served
// here): the street view panorama fragment hands it to the delegate through the proxy w.
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanorama;

public interface t extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback";

    void a(StreetViewPanorama panorama) throws RemoteException;

    abstract class a extends Binder implements t {

        public a() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The callback behind a binder of this process.
         */
        public static t a(IBinder binder) {
            return (t) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
