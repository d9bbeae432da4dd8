package cz.melterel.etd.xmlttp.model;

import java.util.List;

/** Timetable XML element <Track> of a <TrackSection>: one track with its timetable entries. */
public final class Track {
    private String trackName;
    private Integer trackOrder;
    /** "primary" for the track the train runs on; the others are parallel tracks. */
    private String trackType;
    /** The name of the track the train goes on to in the next section, when one is named. */
    private String nextTrackName;
    private List<TimetableEntry> timetableEntry;

    public final String getTrackName() {
        return this.trackName;
    }

    public final void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public final Integer getTrackOrder() {
        return this.trackOrder;
    }

    public final void setTrackOrder(Integer trackOrder) {
        this.trackOrder = trackOrder;
    }

    public final List<TimetableEntry> getTimetableEntry() {
        return this.timetableEntry;
    }

    public final void setTimetableEntry(List<TimetableEntry> timetableEntry) {
        this.timetableEntry = timetableEntry;
    }

    public final String getTrackType() {
        return this.trackType;
    }

    public final void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public final String getNextTrackName() {
        return this.nextTrackName;
    }

    public final void setNextTrackName(String nextTrackName) {
        this.nextTrackName = nextTrackName;
    }
}
