/* Stand-in for play-services-maps' Polyline (see MapView here): the points it was added with. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> onMap;
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        onMap.remove(this);
    }
}
