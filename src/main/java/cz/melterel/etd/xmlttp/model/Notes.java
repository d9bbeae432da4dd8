package cz.melterel.etd.xmlttp.model;

import java.util.List;

/** Timetable XML element <Notes> of the shared attributes: the notes rows refer to by id. */
public final class Notes {
    /** Null, not empty, until the first Note child is read. */
    private List<Note> noteList;

    public final List<Note> getNoteList() {
        return this.noteList;
    }

    public final void setNoteList(List<Note> noteList) {
        this.noteList = noteList;
    }
}
