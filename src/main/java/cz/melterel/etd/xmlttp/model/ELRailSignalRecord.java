/*
 * Mutable holder of four string values that ELRailSignalRecord$$TypeAdapter reads from the
 * attributes of one record element.
 */
package cz.melterel.etd.xmlttp.model;

public final class ELRailSignalRecord {

    /**
     * Filled from the ELRailSignalCode attribute, not one named after the field; like the other
     * three fields, it stays null when that attribute is absent.
     */
    private String signalCode;

    private String signalNote;

    private String qualifier;

    private String signalSign;

    // getters, setters
    public final String getQualifier() {
        return this.qualifier;
    }

    public final String getSignalCode() {
        return this.signalCode;
    }

    public final String getSignalNote() {
        return this.signalNote;
    }

    public final String getSignalSign() {
        return this.signalSign;
    }

    public final void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public final void setSignalCode(String signalCode) {
        this.signalCode = signalCode;
    }

    public final void setSignalNote(String signalNote) {
        this.signalNote = signalNote;
    }

    public final void setSignalSign(String signalSign) {
        this.signalSign = signalSign;
    }

}
