/*
 * Mutable data holder for one record filled by SpoRecordXmlItem$$TypeAdapter: it has getters and
 * setters only, with no validation or derived values. Scalar values are strings or a boxed
 * Boolean, so kmFrom, kmTo and speed keep the attribute text unchanged. Any of them can be null
 * when its attribute was absent. The SPOValidity list is held by reference: setSpoValidity keeps
 * the caller's list, and getSpoValidity returns that same list, which the adapter appends to
 * directly.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class SpoRecordXmlItem {
    public final String getAfterStationText() {
        return this.afterStationText;
    }

    public final String getBeforeStationText() {
        return this.beforeStationText;
    }

    public final String getFirstTrackSectionName() {
        return this.firstTrackSectionName;
    }

    public final String getFirstTrackSectionNumber() {
        return this.firstTrackSectionNumber;
    }

    public final String getFirstTrackSectionText() {
        return this.firstTrackSectionText;
    }

    public final String getKmFrom() {
        return this.kmFrom;
    }

    public final String getKmTo() {
        return this.kmTo;
    }

    public final String getRecordId() {
        return this.recordId;
    }

    public final String getSecondTrackSectionName() {
        return this.secondTrackSectionName;
    }

    public final String getSecondTrackSectionNumber() {
        return this.secondTrackSectionNumber;
    }

    public final String getSecondTrackSectionText() {
        return this.secondTrackSectionText;
    }

    public final String getSpeed() {
        return this.speed;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this item. It is
     * null until a list is set.
     */
    public final List<SPOValidity> getSpoValidity() {
        return this.spoValidity;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTrackName() {
        return this.trackName;
    }

    public final String getTrackSectionName() {
        return this.trackSectionName;
    }

    /**
     * Boxed result that is null when the attribute was missing, so callers treating it as a
     * primitive must check for null first.
     */
    public final Boolean isSidePanel() {
        return this.isSidePanel;
    }

    public final void setAfterStationText(String afterStationText) {
        this.afterStationText = afterStationText;
    }

    public final void setBeforeStationText(String beforeStationText) {
        this.beforeStationText = beforeStationText;
    }

    public final void setFirstTrackSectionName(String firstTrackSectionName) {
        this.firstTrackSectionName = firstTrackSectionName;
    }

    public final void setFirstTrackSectionNumber(String firstTrackSectionNumber) {
        this.firstTrackSectionNumber = firstTrackSectionNumber;
    }

    public final void setFirstTrackSectionText(String firstTrackSectionText) {
        this.firstTrackSectionText = firstTrackSectionText;
    }

    public final void setKmFrom(String kmFrom) {
        this.kmFrom = kmFrom;
    }

    public final void setKmTo(String kmTo) {
        this.kmTo = kmTo;
    }

    /**
     * Set from the XML attribute named Record, not RecordId.
     */
    public final void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public final void setSecondTrackSectionName(String secondTrackSectionName) {
        this.secondTrackSectionName = secondTrackSectionName;
    }

    public final void setSecondTrackSectionNumber(String secondTrackSectionNumber) {
        this.secondTrackSectionNumber = secondTrackSectionNumber;
    }

    public final void setSecondTrackSectionText(String secondTrackSectionText) {
        this.secondTrackSectionText = secondTrackSectionText;
    }

    public final void setSidePanel(Boolean isSidePanel) {
        this.isSidePanel = isSidePanel;
    }

    /**
     * Set from the SPOSpeed attribute and stored as text.
     */
    public final void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Replaces any existing list; entries already added to the old list are not carried over.
     */
    public final void setSpoValidity(List<SPOValidity> spoValidity) {
        this.spoValidity = spoValidity;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Set from the SPOTrackName attribute.
     */
    public final void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public final void setTrackSectionName(String trackSectionName) {
        this.trackSectionName = trackSectionName;
    }

    private String trackSectionName;

    private String trackName;

    private String recordId;

    private String symbol;

    private String secondTrackSectionName;

    private String kmTo;

    private String kmFrom;

    /**
     * No-argument constructor used by the adapter; every field starts null.
     */
    public SpoRecordXmlItem() {
    }

    private String firstTrackSectionName;

    private String afterStationText;

    private String secondTrackSectionNumber;

    private String secondTrackSectionText;

    private String firstTrackSectionNumber;

    private String firstTrackSectionText;

    private Boolean isSidePanel;

    private String speed;

    private String text;

    private String beforeStationText;

    private List<SPOValidity> spoValidity;
}
