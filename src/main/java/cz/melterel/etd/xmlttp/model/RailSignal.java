/*
 * Holds the five attribute strings of one rail signal as mutable fields with getters and setters;
 * each stays null when its attribute was absent from the parsed element.
 */
package cz.melterel.etd.xmlttp.model;

public final class RailSignal {

    public static final int $stable = 8;

    /**
     * RailSignal$$TypeAdapter fills all five fields, though its XML names differ from the field
     * names; for example, RailSignalClass sets signalClass while Qualifier sets qualifier.
     */
    private String qualifier;

    private String signalClass;

    private String signalDevice;

    private String signalNote;

    private String signalType;

    public final String getQualifier() {
        return this.qualifier;
    }

    public final String getSignalClass() {
        return this.signalClass;
    }

    public final String getSignalDevice() {
        return this.signalDevice;
    }

    public final String getSignalNote() {
        return this.signalNote;
    }

    public final String getSignalType() {
        return this.signalType;
    }

    public final void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public final void setSignalClass(String signalClass) {
        this.signalClass = signalClass;
    }

    public final void setSignalDevice(String signalDevice) {
        this.signalDevice = signalDevice;
    }

    public final void setSignalNote(String signalNote) {
        this.signalNote = signalNote;
    }

    public final void setSignalType(String signalType) {
        this.signalType = signalType;
    }
}
