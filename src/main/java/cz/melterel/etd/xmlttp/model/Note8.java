/*
 * Carries five attribute values of one element as strings: two brake percent values, a train
 * speed, a Note1Id and a PictId. Note8$$TypeAdapter fills them through the setters. Fields whose
 * attributes were absent stay null, and no value is parsed into a number.
 */
package cz.melterel.etd.xmlttp.model;

public final class Note8 {
    private String brakePercent1;
    private String brakePercent2;
    private String note1Id;
    private String pictId;
    private String trainSpeed;

    public final String getBrakePercent1() {
        return this.brakePercent1;
    }

    public final String getBrakePercent2() {
        return this.brakePercent2;
    }

    public final String getNote1Id() {
        return this.note1Id;
    }

    public final String getPictId() {
        return this.pictId;
    }

    public final String getTrainSpeed() {
        return this.trainSpeed;
    }

    public final void setBrakePercent1(String brakePercent1) {
        this.brakePercent1 = brakePercent1;
    }

    public final void setBrakePercent2(String brakePercent2) {
        this.brakePercent2 = brakePercent2;
    }

    public final void setNote1Id(String note1Id) {
        this.note1Id = note1Id;
    }

    public final void setPictId(String pictId) {
        this.pictId = pictId;
    }

    public final void setTrainSpeed(String trainSpeed) {
        this.trainSpeed = trainSpeed;
    }

}
