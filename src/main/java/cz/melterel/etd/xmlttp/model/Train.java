package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Train> of a station's <Trains>: one train number. */
public final class Train {
    private String trainNumber;

    public final String getTrainNumber() {
        return this.trainNumber;
    }

    public final void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }
}
