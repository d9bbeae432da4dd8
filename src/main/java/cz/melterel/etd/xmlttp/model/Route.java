/*
 * Holds the track sections read for a route; the list stays null until its adapter meets a
 * TrackSection element, then grows in document order.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class Route {

    public static final int $stable = 8;

    private List<TrackSection> trackSectionList;

    public final List<TrackSection> getTrackSectionList() {
        return this.trackSectionList;
    }

    public final void setTrackSectionList(List<TrackSection> trackSectionList) {
        this.trackSectionList = trackSectionList;
    }

}
