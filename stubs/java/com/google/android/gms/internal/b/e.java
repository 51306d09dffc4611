// Stand-in for Play services' parcel writing helpers (Google's library, not served here), written
// from how the project's proxies w and x use them.
package com.google.android.gms.internal.b;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class e {

    private e() {
    }

    /**
     * A boolean as an int, 1 or 0.
     */
    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * 1 and the parcelable's data, or 0 for null.
     */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * The interface's binder, or null.
     */
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
