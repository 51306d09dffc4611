// Stand-in for Play services' object wrapper (Google's library, not served here): hands an object
// across a binder within this process.
package com.google.android.gms.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface b extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class a extends Binder implements b {
        public final Object object;

        public a(Object object) {
            this.object = object;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The wrapper behind a binder, or null.
         */
        public static b a(IBinder binder) {
            return binder == null ? null : (b) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
