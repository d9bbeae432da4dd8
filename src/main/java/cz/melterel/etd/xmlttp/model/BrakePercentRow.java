/*
 * Mutable holder for one parsed brake-percent row: four string fields hold the attribute text as
 * written, with no numeric conversion, and note8 holds an optional child object. Every field stays
 * null until the adapter's binders call the matching setter, so an absent attribute reads back as
 * null.
 */
package cz.melterel.etd.xmlttp.model;

public final class BrakePercentRow {
    public static final int $stable = 8;

    private String brakePercent1;

    private String brakePercent2;

    private String id;

    private Note8 note8;

    private String trainSpeed;

    public final String getBrakePercent1() {
        return this.brakePercent1;
    }

    public final String getBrakePercent2() {
        return this.brakePercent2;
    }

    public final String getId() {
        return this.id;
    }

    public final Note8 getNote8() {
        return this.note8;
    }

    public final String getTrainSpeed() {
        return this.trainSpeed;
    }

    public final void setBrakePercent1(String str) {
        this.brakePercent1 = str;
    }

    public final void setBrakePercent2(String str) {
        this.brakePercent2 = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setNote8(Note8 note8) {
        this.note8 = note8;
    }

    public final void setTrainSpeed(String str) {
        this.trainSpeed = str;
    }
}
