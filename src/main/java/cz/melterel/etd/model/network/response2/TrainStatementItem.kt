/*
 * Describes one train statement entry at a location, with optional content and validity flags.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

/**
 * Location code, write date and location name are non-null; every other field may be null.
 */
@Keep
data class TrainStatementItem(
    val idTrainStatementItem: Long?,
    val locationPrimaryCode: String,
    val writeDate: String,
    val locationName: String,
    val trainTransportID: String?,
    val uniPokid: Long?,
    val content: TrainStatementContent?,
    val created: String?,
    val updated: String?,
    val valid: Boolean?,
    val order: Int?,
    val invalidated: Boolean?
)
