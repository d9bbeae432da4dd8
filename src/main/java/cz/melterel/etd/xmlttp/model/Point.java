package cz.melterel.etd.xmlttp.model;

import java.util.ArrayList;
import java.util.List;

/** Timetable XML element <Point>: a place on the line (signal, crossing, km post, SPO place). */
public final class Point {
    /** The point's kilometre position. */
    private String kmPos;
    /** GPS latitude, null when the point has none. */
    private Double latitude;
    /** GPS longitude, null when the point has none. */
    private Double longitude;
    /** The point's name. */
    private String name;
    /** The point's type. */
    private String typPoint;
    /** The qualifier of the point's object (its kind). */
    private String qualifier;
    /** The level crossing at the point. */
    private RailCross railCross;
    /** The speed signal (speedometer) at the point. */
    private SpeedSignal speedSignal;
    /** The electric-rail signals at the point. */
    private ELRailSignal elRailSignal;
    /** The rail signals at the point. */
    private List<RailSignal> railSignalList;
    /** The tunnel beginning at the point. */
    private TunnelXML tunnelXML;
    /** The SPO records the timetable lists at the point (its SPOList elements). */
    private List<SPOList> spoList = new ArrayList<>();
    /** The SPO labels shown for this point in the side panel: the ids of its SPOList records meant for it. */
    private List<String> spoListSidePanel = new ArrayList<>();
    /** All qualifiers of the point's objects ("0128" marks the end of the line). */
    private List<String> qualifiers = new ArrayList<>();
    /** SPO records apply at the point, so it is shown even without a signal image. */
    private boolean spoToDisplay;
    /** The point stands in a station. */
    private boolean isStationPoint;
    /** The point's speed is shown on the map marker. */
    private boolean displaySpeed;

    /** A rail signal's qualifier, as the point's qualifier list holds it (ConverterLambda kind 3). */
    public static String fromSignal(RailSignal signal) {
        return signal.getQualifier();
    }

    public final boolean isSpoToDisplay() {
        return this.spoToDisplay;
    }

    public final void setSpoToDisplay(boolean spoToDisplay) {
        this.spoToDisplay = spoToDisplay;
    }

    public final String getKmPos() {
        return this.kmPos;
    }

    public final void setKmPos(String kmPos) {
        this.kmPos = kmPos;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTypPoint() {
        return this.typPoint;
    }

    public final void setTypPoint(String typPoint) {
        this.typPoint = typPoint;
    }

    public final String getQualifier() {
        return this.qualifier;
    }

    public final void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public final RailCross getRailCross() {
        return this.railCross;
    }

    public final void setRailCross(RailCross railCross) {
        this.railCross = railCross;
    }

    public final SpeedSignal getSpeedSignal() {
        return this.speedSignal;
    }

    public final void setSpeedSignal(SpeedSignal speedSignal) {
        this.speedSignal = speedSignal;
    }

    public final ELRailSignal getElRailSignal() {
        return this.elRailSignal;
    }

    public final void setElRailSignal(ELRailSignal elRailSignal) {
        this.elRailSignal = elRailSignal;
    }

    public final List<RailSignal> getRailSignalList() {
        return this.railSignalList;
    }

    public final void setRailSignalList(List<RailSignal> railSignalList) {
        this.railSignalList = railSignalList;
    }

    public final TunnelXML getTunnelXML() {
        return this.tunnelXML;
    }

    public final void setTunnelXML(TunnelXML tunnelXML) {
        this.tunnelXML = tunnelXML;
    }

    public final List<SPOList> getSpoList() {
        return this.spoList;
    }

    public final void setSpoList(List<SPOList> spoList) {
        this.spoList = spoList;
    }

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

    public final boolean isStationPoint() {
        return this.isStationPoint;
    }

    public final void setStationPoint(boolean isStationPoint) {
        this.isStationPoint = isStationPoint;
    }

    public final boolean getDisplaySpeed() {
        return this.displaySpeed;
    }

    public final void setDisplaySpeed(boolean displaySpeed) {
        this.displaySpeed = displaySpeed;
    }
}
