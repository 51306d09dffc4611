// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a platform fragment showing a street view panorama. Its lifecycle and
// getStreetViewPanoramaAsync go through the project's proxy w, over a binder, to the panorama
// fragment delegate.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.a.StreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.a.f;
import com.google.android.gms.maps.a.t;

/**
 * Each lifecycle call and getStreetViewPanoramaAsync goes straight to a delegate built with the
 * fragment. A failed binder call is rethrown as a plain RuntimeException in this stub, where the
 * Maps library throws its RuntimeRemoteException.
 */
public class StreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanoramaFragmentDelegate remote = new StreetViewPanoramaFragmentDelegate();
    private final f delegate = f.a.a(remote);

    /**
     * The library's public fragment has no getRemote. Here it hands out the in-process delegate,
     * so callers can read the lifecycle step that delegate last recorded.
     */
    public StreetViewPanoramaFragmentDelegate getRemote() {
        return remote;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        try {
            delegate.a(new com.google.android.gms.b.b.a(context), new StreetViewPanoramaOptions(), savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            delegate.a(savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            com.google.android.gms.b.b view = delegate.a(new com.google.android.gms.b.b.a(inflater),
                    new com.google.android.gms.b.b.a(container), savedInstanceState);
            return (View) ((com.google.android.gms.b.b.a) view).object;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            delegate.f();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            delegate.a();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        try {
            delegate.b();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        try {
            delegate.g();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        try {
            delegate.c();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            delegate.d();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            delegate.e();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            delegate.b(outState);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void getStreetViewPanoramaAsync(final OnStreetViewPanoramaReadyCallback callback) {
        try {
            delegate.a(new t.a() {
                @Override
                public void a(StreetViewPanorama panorama) {
                    callback.onStreetViewPanoramaReady(panorama);
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
