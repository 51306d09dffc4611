// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a map's UI settings; each call goes through the project's proxy x to the
// settings delegate.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.a.g;

public final class UiSettings {
    private final g delegate;

    UiSettings(g delegate) {
        this.delegate = delegate;
    }

    public void a(boolean enabled) {
        try {
            delegate.a(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void b(boolean enabled) {
        try {
            delegate.b(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void c(boolean enabled) {
        try {
            delegate.c(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void d(boolean enabled) {
        try {
            delegate.d(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void e(boolean enabled) {
        try {
            delegate.e(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void f(boolean enabled) {
        try {
            delegate.f(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
