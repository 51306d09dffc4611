// Stand-in for the ads SDK's AdListener (ads are a service this project does not rebuild).
package com.google.android.gms.ads;

/**
 * Told of an ad's events; c() is the ad being closed.
 */
public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
