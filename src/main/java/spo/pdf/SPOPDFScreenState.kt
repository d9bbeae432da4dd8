package spo.pdf

import app.spo.model.FilterType
import app.spo.ui.FileType

/**
 * Immutable snapshot of the PDF screen; a changed value needs a new copy, not mutation.
 */
data class SPOPDFScreenState (
    val pdfFiles: List<String>,         // seznam nalezených PDF souborů
    val lineNames: List<String>,        // seznam názvů linek
    val isMidnight: Boolean,            // zda je čas po půlnoci
    val dateSelected: Long,             // datum vybrané uživatelem
    val validForDay: Long,              // datum platnosti souborů
    val filterTypeSelected: FilterType, // aktuálně vybraný filtr
    val dialogType: FileType,           // typ aktuálně zobrazeného dialogu
    val filterTypeAvailable: FilterType,// dostupný filtr
    val isAcqRow: Boolean,
    val alreadyScrolled: Boolean,
)
