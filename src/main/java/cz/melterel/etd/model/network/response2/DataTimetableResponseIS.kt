/*
 * Holds a timetable response's status code, message lines, payload and cache flag, each nullable.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class DataTimetableResponseIS(
    val code: Int?,
    val message: List<String>?,
    val payload: PayloadTimeTableIS?,
    val isFromCache: Boolean?
)
