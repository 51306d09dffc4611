// Stand-in for Play services' binder proxy base (Google's library, not served here), written from
// how the project's proxies w and x use it.
package com.google.android.gms.internal.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy to a remote interface: every call's parcel starts with the interface token.
 */
public class a implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected a(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * A new parcel holding the interface token.
     */
    protected final Parcel t_() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Transacts, recycles data and returns the reply, positioned after its exception header; the
     * caller recycles the reply.
     */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Transacts, checks the reply for an exception and recycles both parcels.
     */
    protected final void b(int code, Parcel data) throws RemoteException {
        a(code, data).recycle();
    }
}
