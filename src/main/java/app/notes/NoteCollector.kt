package app.notes

import cz.melterel.etd.xmlttp.model.TimetableEntry
import notes.SymbolNote
import notes.collectSymbolNotes

/**
 * The symbol notes of a timetable entry, as the row builder asks for them.
 */
object NoteCollector {
    @JvmStatic
    fun collectSymbolNotes(entry: TimetableEntry): List<SymbolNote> = entry.collectSymbolNotes()
}
