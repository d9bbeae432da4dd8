package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Note> of the shared <Notes>: a note's id and its text ('#' tokens name pictograms). */
public final class Note {
    private String id;
    private String text;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
