/*
 * Holds one required driver_ic string, the only field of this body.
 */
package cz.melterel.etd.model.network.response

data class GetAllTrainsBody(
    val driver_ic: String,
)
