/* Stand-in for play-services-maps' UiSettings (see MapView here): the gesture switches the app sets, kept as fields. */
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean tiltGestures = true, scrollGesturesDuringRotateOrZoom = true, zoomGestures = true, scrollGestures = true, rotateGestures = true;

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) {
        scrollGesturesDuringRotateOrZoom = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
