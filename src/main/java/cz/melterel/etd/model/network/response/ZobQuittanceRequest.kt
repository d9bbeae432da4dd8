/*
 * Wraps a single Long zobId value in an immutable data class.
 */
package cz.melterel.etd.model.network.response

data class ZobQuittanceRequest(
    val zobId: Long
)
