/*
 * Holds one train kind as three strings, set by KindOfTrain$$TypeAdapter from the Abbreviation, Id
 * and TextHandle attributes; each field stays null until its setter runs.
 */
package cz.melterel.etd.xmlttp.model;

public final class KindOfTrain {
    private String abbreviation;
    private String id;
    private String textHandle;

    public final String getAbbreviation() {
        return this.abbreviation;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTextHandle() {
        return this.textHandle;
    }

    public final void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTextHandle(String textHandle) {
        this.textHandle = textHandle;
    }

}
