package cz.melterel.etd.xmlttp.model;

import java.util.List;

/** Timetable XML element <WayBrakes>: the way-brake entries of the shared attributes. */
public final class WayBrakes {
    /** Null, not empty, until the first WayBrake child is read. */
    private List<WayBrake> wayBrakeList;

    public final List<WayBrake> getWayBrakeList() {
        return this.wayBrakeList;
    }

    public final void setWayBrakeList(List<WayBrake> wayBrakeList) {
        this.wayBrakeList = wayBrakeList;
    }
}
