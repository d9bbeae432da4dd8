/*
 * Pairs two optional timetable files; either or both may be null.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class TimetableDataIS(
    val fileSJR: FileSJR?,
    val fileJR: FileJR?
)
