package cz.melterel.etd.xmlttp.model;

import java.util.List;

/** Timetable XML element <TrackSection> of the <Route>: one line with its parallel tracks. */
public final class TrackSection {
    private String lineName;
    /** "back" lists the tracks in reverse order; anything else (or none) is forward. */
    private String lineMoveDirection;
    private List<Track> trackList;
    /** How many tracks the section has; with "1" its only track is taken whatever its type. */
    private String numberOfTracks;
    /** "true" for a D3 line (simplified operation). */
    private String d3;

    public final String getLineName() {
        return this.lineName;
    }

    public final void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public final String getLineMoveDirection() {
        return this.lineMoveDirection;
    }

    public final void setLineMoveDirection(String lineMoveDirection) {
        this.lineMoveDirection = lineMoveDirection;
    }

    public final List<Track> getTrackList() {
        return this.trackList;
    }

    public final void setTrackList(List<Track> trackList) {
        this.trackList = trackList;
    }

    public final String getNumberOfTracks() {
        return this.numberOfTracks;
    }

    public final void setNumberOfTracks(String numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }

    public final String getD3() {
        return this.d3;
    }

    public final void setD3(String d3) {
        this.d3 = d3;
    }
}
