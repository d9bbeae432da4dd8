/*
 * Holds a nullable list of AoRow entries, nullable integer totals and four OData references. Every
 * property is nullable, so each read needs a null check.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class AoTrainOrder(
    val aoRows: List<AoRow>?,
    val iAxlesCount: Int?,
    val iAxlesCountTrain: Int?,
    val iBrakingWeight: Int?,
    val iBrakingWeightTrain: Int?,
    val iDetour: Int?,
    val iLength: Int?,
    val iLengthTrain: Int?,
    val iPlaces: Int?,
    val iSetTrain: Int?,
    val iWeight: Int?,
    val iWeightTrain: Int?,
    val oFrom: OData?,
    val oTo: OData?,
    val oTrafficPointFrom: OData?,
    val oTrafficPointTo: OData?
)
