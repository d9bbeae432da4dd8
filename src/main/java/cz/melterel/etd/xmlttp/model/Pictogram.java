/*
 * Holds the attribute strings of one pictogram entry as plain mutable fields with getters and
 * setters; each field is null until it is set.
 */
package cz.melterel.etd.xmlttp.model;

public final class Pictogram {

    public static final int $stable = 8;

    /**
     * Pictogram$$TypeAdapter fills dayModeFile, id and nightModeFile from XML. dayFile and
     * nightFile have no binder there, so they change only through setDayFile and setNightFile.
     */
    private String dayFile;

    private String dayModeFile;

    private String id;

    private String nightFile;

    private String nightModeFile;

    public final String getDayFile() {
        return this.dayFile;
    }

    public final String getDayModeFile() {
        return this.dayModeFile;
    }

    public final String getId() {
        return this.id;
    }

    public final String getNightFile() {
        return this.nightFile;
    }

    public final String getNightModeFile() {
        return this.nightModeFile;
    }

    public final void setDayFile(String dayFile) {
        this.dayFile = dayFile;
    }

    public final void setDayModeFile(String dayModeFile) {
        this.dayModeFile = dayModeFile;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNightFile(String nightFile) {
        this.nightFile = nightFile;
    }

    public final void setNightModeFile(String nightModeFile) {
        this.nightModeFile = nightModeFile;
    }
}
