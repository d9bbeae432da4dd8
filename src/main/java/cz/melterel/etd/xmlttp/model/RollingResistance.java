/*
 * Holds the Abbreviation, TextHandle and Id attribute strings of one rolling resistance entry;
 * each is null until set, and the values are not checked.
 */
package cz.melterel.etd.xmlttp.model;

public final class RollingResistance {

    public static final int $stable = 8;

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
