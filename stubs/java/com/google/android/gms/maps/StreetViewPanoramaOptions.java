// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): the options of a street view panorama, all left at their defaults.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaOptions implements Parcelable {

    public static final Creator<StreetViewPanoramaOptions> CREATOR = new Creator<StreetViewPanoramaOptions>() {
        @Override
        public StreetViewPanoramaOptions createFromParcel(Parcel source) {
            return new StreetViewPanoramaOptions();
        }

        @Override
        public StreetViewPanoramaOptions[] newArray(int size) {
            return new StreetViewPanoramaOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
