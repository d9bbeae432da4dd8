/*
 * Holds the Position and Value attribute strings of one element, filled by PictId$$TypeAdapter;
 * either field stays null when its attribute is missing.
 */
package cz.melterel.etd.xmlttp.model;

public final class PictId {
    private String position;
    private String value;

    public final String getPosition() {
        return this.position;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final void setValue(String value) {
        this.value = value;
    }

}
