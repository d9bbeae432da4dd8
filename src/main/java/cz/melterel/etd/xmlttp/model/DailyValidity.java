/*
 * Mutable holder for a daily time window read from XML: both bounds are kept as the raw attribute
 * strings and are null when the attribute was absent.
 */
package cz.melterel.etd.xmlttp.model;

public final class DailyValidity {
    public static final int $stable = 8;

    private String validTimeFrom;

    private String validTimeTo;

    public final String getValidTimeFrom() {
        return this.validTimeFrom;
    }

    public final String getValidTimeTo() {
        return this.validTimeTo;
    }

    public final void setValidTimeFrom(String str) {
        this.validTimeFrom = str;
    }

    public final void setValidTimeTo(String str) {
        this.validTimeTo = str;
    }
}
