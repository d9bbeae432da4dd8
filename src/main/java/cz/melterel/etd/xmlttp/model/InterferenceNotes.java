/*
 * Holds the InterferenceNote entries collected from the container element. The list stays null
 * until the first note is read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class InterferenceNotes {
    private List<InterferenceNote> notesList;

    public List<InterferenceNote> getNotesList() {
        return notesList;
    }

    public void setNotesList(List<InterferenceNote> notesList) {
        this.notesList = notesList;
    }
}
