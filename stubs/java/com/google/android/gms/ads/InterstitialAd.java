// Stand-in for the ads SDK's InterstitialAd (ads are a service this project does not rebuild):
// loading needs no network, and showing a loaded ad reports it closed at once, as if the user
// closed it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Whether an ad is loaded and not yet shown.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows the loaded ad, which is then used up.
     */
    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.c();
            }
        }
    }
}
