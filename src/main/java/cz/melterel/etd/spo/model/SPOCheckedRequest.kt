/*
 * Request body listing item names sent to the acquaintance check.
 */
package cz.melterel.etd.spo.model

data class SPOCheckedRequest (
    val itemNames: List<String>
)
