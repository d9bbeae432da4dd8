package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <RailCross>: a level crossing, with its name. */
public final class RailCross {
    private String name;
    /** The crossing's kind, as the display filters name it. */
    private String qualifier;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getQualifier() {
        return this.qualifier;
    }

    public final void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }
}
