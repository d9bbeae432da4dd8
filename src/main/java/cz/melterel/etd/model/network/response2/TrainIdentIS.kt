/*
 * Identifies a train by number, kind, endpoints and railway company, all optional.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class TrainIdentIS(
    val trainNumber: Int?,
    val kindOfTrain: String?,
    val from: String?,
    val to: String?,
    val railwayCompany: String?
)
