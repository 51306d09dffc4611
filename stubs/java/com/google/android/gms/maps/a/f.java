// Stand-in for the Maps API's street view panorama fragment delegate interface (Google's library,
// not served here), written from how the project's proxy w implements it.
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface f extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate";

    /** onCreateView: the panorama's view, wrapped. */
    com.google.android.gms.b.b a(com.google.android.gms.b.b inflater, com.google.android.gms.b.b container, Bundle bundle) throws RemoteException;

    /** onResume */
    void a() throws RemoteException;

    /** onCreate */
    void a(Bundle bundle) throws RemoteException;

    /** onInflate */
    void a(com.google.android.gms.b.b activity, StreetViewPanoramaOptions options, Bundle bundle) throws RemoteException;

    /** getStreetViewPanoramaAsync */
    void a(t callback) throws RemoteException;

    /** onPause */
    void b() throws RemoteException;

    /** onSaveInstanceState */
    void b(Bundle bundle) throws RemoteException;

    /** onDestroyView */
    void c() throws RemoteException;

    /** onDestroy */
    void d() throws RemoteException;

    /** onLowMemory */
    void e() throws RemoteException;

    /** onStart */
    void f() throws RemoteException;

    /** onStop */
    void g() throws RemoteException;

    final class a {

        private a() {
        }

        /**
         * The proxy to the delegate behind the binder.
         */
        public static f a(IBinder binder) {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof f ? (f) local : new w(binder);
        }
    }
}
