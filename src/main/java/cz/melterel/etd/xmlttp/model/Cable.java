/*
 * Mutable holder for one parsed cable entry: abbreviation, id and textHandle keep the attribute
 * text unchanged as strings, and each stays null when its attribute was absent from the element.
 */
package cz.melterel.etd.xmlttp.model;

public final class Cable {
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

    public final void setAbbreviation(String str) {
        this.abbreviation = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setTextHandle(String str) {
        this.textHandle = str;
    }
}
