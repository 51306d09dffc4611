// Stand-in for the ads SDK's AdRequest (ads are a service this project does not rebuild).
package com.google.android.gms.ads;

/**
 * A request for an ad; it carries nothing here.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
