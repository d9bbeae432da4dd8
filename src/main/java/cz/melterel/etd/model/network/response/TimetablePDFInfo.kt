/*
 * Links a train number and kind to its FileSJR list and fileTTP strings; every field may be null.
 */
package cz.melterel.etd.model.network.response

import cz.melterel.etd.model.network.response2.FileSJR
import androidx.annotation.Keep

@Keep
data class TimetablePDFInfo(
    val trainNumber: Int?,
    val kindOfTrain: String?,
    val fileSJR: List<FileSJR>?,
    val fileTTP: List<String>?
)
