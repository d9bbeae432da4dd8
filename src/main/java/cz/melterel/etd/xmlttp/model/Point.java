package cz.melterel.etd.xmlttp.model;

import java.util.ArrayList;
import java.util.List;

/** Timetable XML element <Point>: a place on the line (signal, crossing, km post, SPO place). */
public final class Point {
    /** The SPO labels shown for this point in the side panel. */
    private List<String> spoListSidePanel = new ArrayList<>();
    /** All qualifiers of the point's objects ("0128" marks the end of the line). */
    private List<String> qualifiers;

    public final List<String> getSpoListSidePanel() {
        return this.spoListSidePanel;
    }

    public final void setSpoListSidePanel(List<String> spoListSidePanel) {
        this.spoListSidePanel = spoListSidePanel;
    }

    public final List<String> getQualifiers() {
        return this.qualifiers;
    }

    public final void setQualifiers(List<String> qualifiers) {
        this.qualifiers = qualifiers;
    }
}
