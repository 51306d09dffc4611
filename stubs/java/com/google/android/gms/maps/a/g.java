// Stand-in for the Maps API's UI settings delegate interface (Google's library, not served here),
// written from how the project's proxy x implements it.
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface g extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.IUiSettingsDelegate";

    void a(boolean enabled) throws RemoteException;

    void b(boolean enabled) throws RemoteException;

    void c(boolean enabled) throws RemoteException;

    void d(boolean enabled) throws RemoteException;

    void e(boolean enabled) throws RemoteException;

    void f(boolean enabled) throws RemoteException;

    final class a {

        private a() {
        }

        /**
         * The proxy to the delegate behind the binder.
         */
        public static g a(IBinder binder) {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof g ? (g) local : new x(binder);
        }
    }
}
