// Stand-in for the remote street view panorama fragment delegate of the Maps API (Play services'
// side, a host program these machines lack): reads each transaction in the order the proxy w
// writes it and applies it to one panorama.
package com.google.android.gms.maps.a;

import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;

/**
 * Plays the Play services side within the same process. Instead of rendering a panorama, it
 * returns a plain TextView labelled Street View. It carries only the panorama's position through
 * saved state. It records each lifecycle transaction as a state string.
 */
public final class StreetViewPanoramaFragmentDelegate extends Binder {
    private static final String KEY_POSITION = "StreetViewPanoramaPosition";
    private final StreetViewPanorama panorama = new StreetViewPanorama();
    private String state = "new";

    /**
     * The fragment's last lifecycle step: inflated, created, view created, started, resumed,
     * paused, stopped, view destroyed, destroyed.
     */
    public String state() {
        return state;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 2 || code > 14) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(f.DESCRIPTOR);
        switch (code) {
            case 2:
                com.google.android.gms.b.b.a.a(data.readStrongBinder());
                if (data.readInt() != 0) {
                    // The options are read off the parcel and then dropped, so unlike the
                    // library's delegate, nothing in them shapes this panorama.
                    StreetViewPanoramaOptions.CREATOR.createFromParcel(data);
                }
                readBundle(data);
                state = "inflated";
                break;
            case 3:
                Bundle saved = readBundle(data);
                if (saved != null && saved.containsKey(KEY_POSITION)) {
                    double[] position = saved.getDoubleArray(KEY_POSITION);
                    panorama.setPosition(new LatLng(position[0], position[1]));
                }
                state = "created";
                break;
            case 4:
                LayoutInflater inflater = (LayoutInflater) unwrap(data);
                unwrap(data);
                readBundle(data);
                TextView view = new TextView(inflater.getContext());
                view.setText("Street View");
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(0x5d, 0x40, 0x37));
                state = "view created";
                reply.writeNoException();
                reply.writeStrongBinder(new com.google.android.gms.b.b.a(view));
                return true;
            case 10:
                Bundle out = readBundle(data);
                if (out == null) {
                    out = new Bundle();
                }
                LatLng position = panorama.getPosition();
                if (position != null) {
                    out.putDoubleArray(KEY_POSITION, new double[]{position.latitude, position.longitude});
                }
                reply.writeNoException();
                reply.writeInt(1);
                out.writeToParcel(reply, 0);
                return true;
            case 12:
                final t callback = t.a.a(data.readStrongBinder());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.a(panorama);
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                break;
            default:
                state = lifecycleStep(code);
        }
        reply.writeNoException();
        return true;
    }

    private static String lifecycleStep(int code) {
        switch (code) {
            case 5: return "resumed";
            case 6: return "paused";
            case 7: return "view destroyed";
            case 8: return "destroyed";
            case 9: return "low memory";
            case 13: return "started";
            case 14: return "stopped";
            default: throw new IllegalArgumentException("unknown transaction " + code);
        }
    }

    private static Bundle readBundle(Parcel data) {
        if (data.readInt() == 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.readFromParcel(data);
        return bundle;
    }

    private static Object unwrap(Parcel data) {
        com.google.android.gms.b.b wrapper = com.google.android.gms.b.b.a.a(data.readStrongBinder());
        return wrapper == null ? null : ((com.google.android.gms.b.b.a) wrapper).object;
    }
}
