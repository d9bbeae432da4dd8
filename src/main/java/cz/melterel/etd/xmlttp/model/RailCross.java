package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <RailCross>: a level crossing, with its name. */
public final class RailCross {
    private String name;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
