package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <StationBoundary>: where a station begins ("In") or ends ("Out"). */
public final class StationBoundary {
    private String direction;

    public final String getDirection() {
        return this.direction;
    }

    public final void setDirection(String direction) {
        this.direction = direction;
    }
}
