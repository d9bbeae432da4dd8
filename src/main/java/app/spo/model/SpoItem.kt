package app.spo.model

import java.time.LocalDate

/**
 * One SPO track file from the server's track list; favorite is marked by name from the favourites.
 */
data class SpoItem(
    val id: Long,
    val name: String,
    val direction: String?,
    val validFrom: LocalDate,
    val validTo: LocalDate,
    val favorite: Boolean,
    val isFav: Boolean = false
) {
    /** Whether the item is ticked in the list. */
    var selected: Boolean = false
}
