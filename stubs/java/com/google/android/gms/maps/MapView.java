// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a view that holds a map in memory and draws only a plain background.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xc8, 0xe6, 0xc9));
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    /** Hands the map to the callback on the main thread, once the caller's work is done. */
    public void a(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** onResume */
    public void a() {
    }

    /** onPause */
    public void b() {
    }

    /** onDestroy */
    public void c() {
    }

    /** onLowMemory */
    public void d() {
    }

    /** onSaveInstanceState */
    public void b(Bundle outState) {
    }
}
