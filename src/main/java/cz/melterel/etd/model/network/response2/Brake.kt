/*
 * Pairs a required integer id with nullable strings, a validity flag and BrakeItem list.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class Brake(
    val idTrainBrake: Int,
    val created: String?,
    val updated: String?,
    val valid: Boolean?,
    val trainBrakeItems: List<BrakeItem>?
)
