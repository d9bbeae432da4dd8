/*
 * Stand-in for play-services-maps' MapView under Robolectric, where the real one never hands over a map (it needs
 * Google Play services and their map renderer, which aren't on the device). It takes the place of the served class on
 * the test class path, with the stand-in GoogleMap, Marker, Polyline, UiSettings, CameraUpdate(Factory) and
 * BitmapDescriptorFactory beside it: getMapAsync hands over a GoogleMap that keeps what the app puts on it (markers,
 * polylines, the camera's target) as data and draws nothing. Only the members the app calls are here.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    /** As the real view: the map comes later, on the main thread, once the view is created, and not once destroyed. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (!created) throw new IllegalStateException("onCreate must be called first");
        post(() -> { if (created) callback.onMapReady(map); });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        created = false;
    }

    public void onLowMemory() {
    }
}
