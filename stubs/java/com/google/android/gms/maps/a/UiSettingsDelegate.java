// Stand-in for the remote UI settings delegate of the Maps API (Play services' side, a host
// program these machines lack): reads each transaction as the proxy x writes it and keeps the flag.
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class UiSettingsDelegate extends Binder {
    private final Map<Integer, Boolean> flags = new HashMap<>();

    /**
     * The flag last set under the transaction code, or null if none was.
     */
    public Boolean flag(int code) {
        return flags.get(code);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(g.DESCRIPTOR);
        this.flags.put(code, data.readInt() != 0);
        reply.writeNoException();
        return true;
    }
}
