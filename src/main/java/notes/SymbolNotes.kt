package notes

import cz.melterel.etd.xmlttp.model.TimetableEntry

/**
 * A pictogram (symbol) an entry shows in one of its columns, and the note it refers to.
 */
data class SymbolNote(
    val pictId: String?,
    val symbolPosition: String?,
    val noteId: String? = null,
    val trainNumber: String? = null
)

/** The entry's symbols: each pictogram id with the column (position) it is shown in. */
fun TimetableEntry.collectSymbolNotes(): List<SymbolNote> =
    pictIds?.pictsIdList.orEmpty().map { SymbolNote(it.value, it.position) }
