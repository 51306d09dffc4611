// Stand-in for Play services' API client (Google's library and host program, which these machines
// lack): connecting always succeeds at once, the client hands on its context, and disconnecting
// stops the location updates asked through it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.ConnectionResult;

public final class f {
    private final Context context;
    private final List<b> callbacks;
    /** The listeners of the location updates asked through this client. */
    public final List<LocationListener> locationListeners = new ArrayList<>();

    private f(Context context, List<b> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /** Connects, then tells each connection callback. */
    public void b() {
        for (b callback : callbacks) {
            callback.a((Bundle) null);
        }
    }

    /** Disconnects: the location updates asked through this client stop. */
    public void disconnect() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : locationListeners) {
            manager.removeUpdates(listener);
        }
        locationListeners.clear();
    }

    /** Connection callbacks. */
    public interface b {
        /** Connected. */
        void a(Bundle connectionHint);

        /** Suspended. */
        void a(int cause);
    }

    /** Told of a failed connection. */
    public interface c {
        void a(ConnectionResult result);
    }

    /** Builds a client. */
    public static final class a {
        private final Context context;
        private final List<b> callbacks = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        public a a(b callback) {
            callbacks.add(callback);
            return this;
        }

        public a a(c listener) {
            return this;
        }

        public a a(Api api) {
            return this;
        }

        public f b() {
            return new f(context, callbacks);
        }
    }
}
