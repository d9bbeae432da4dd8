package cz.melterel.etd.xmlttp.model;

import java.util.List;

/** Timetable XML element <TTP>: the rows of TTP tables 3a and 3b. */
public final class TTP {

    private List<TTPTAB3a> ttptaB3a;

    private List<TTPTAB3b> ttptaB3b;

    /** The TTP's id and the name of the track section it belongs to. */
    private String value;

    private String trackSectionName;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getTrackSectionName() {
        return this.trackSectionName;
    }

    public final void setTrackSectionName(String trackSectionName) {
        this.trackSectionName = trackSectionName;
    }

    public final List<TTPTAB3a> getTtptaB3a() {
        return this.ttptaB3a;
    }

    public final List<TTPTAB3b> getTtptaB3b() {
        return this.ttptaB3b;
    }

    public final void setTtptaB3a(List<TTPTAB3a> ttptaB3a) {
        this.ttptaB3a = ttptaB3a;
    }

    public final void setTtptaB3b(List<TTPTAB3b> ttptaB3b) {
        this.ttptaB3b = ttptaB3b;
    }
}
