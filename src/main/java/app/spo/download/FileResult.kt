/*
 * Describes one track file by id, name and start date, with optional XML or error.
 */
package app.spo.download

import java.time.LocalDate

data class FileResult(
    val id: String,
    val trackName: String,
    val validFrom: LocalDate,
    val xmlContent: String? = null,
    val error: Exception? = null
) {
    val fileId: String get() = id
}
