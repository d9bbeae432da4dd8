package app.spo.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter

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

    /** Whether the file was opened before (it is in the history). */
    var isDownloaded: Boolean = false

    /** The file's id, under which its XML and PDF are downloaded. */
    val xmlPath: Long get() = id
    val trainNumber: String get() = name
    /** The file's version: the day it is valid from. */
    val version: String get() = validFrom.format(DateTimeFormatter.ofPattern("d.M.yyyy"))
    val filePath: String get() = version
    /** The file's name and version as the SPO detail's metadata takes them. */
    val title: String get() = name
    val code: String get() = version
    /** The days the file is valid. */
    val date: ClosedRange<LocalDate> get() = validFrom..validTo
}
