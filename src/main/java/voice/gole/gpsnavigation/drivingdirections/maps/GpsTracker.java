/*
 * Reads a last known location once, in the constructor, and keeps it; it never requests updates,
 * so the fix can be stale. canGetLocation tells whether either provider was enabled at
 * construction, while the coordinate getters fall back to 0 when no fix was cached, so a caller
 * can see true together with 0,0. showSettingsAlert lets the user open the system location
 * settings.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The device's last known location from the GPS or the network provider. Callers check the
 * location permission first.
 */
public class GpsTracker {
    private boolean canGetLocation;
    private Location location;

    @SuppressLint("MissingPermission")
    public GpsTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried before network; canGetLocation turns true if either is enabled, and the
        // null check keeps the first non-null fix, so a cached GPS fix wins, and network is used
        // when GPS is enabled but has none.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                canGetLocation = true;
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * 0 stands for no cached fix, which cannot be told apart from a real point at 0 degrees.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Offers the location settings when no provider is on.
     */
    public void showSettingsAlert(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gps_settings)
                .setMessage(R.string.gps_disabled)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
