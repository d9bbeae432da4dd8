/*
 * Identifies a train by number and kind, with descriptions, Long-valued departure and validity
 * fields, a validForDate list and paident; every field is nullable.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class TrainIdent(
    val trainNumber: Int?,
    val kindOfTrain: String?,
    val scheduledDepartureDate: Long?,
    val shortDesc: String?,
    val fullDesc: FullDesc?,
    val validFrom: Long?,
    val validTo: Long?,
    val validForDate: List<Long>?,
    val paident: String?
)
