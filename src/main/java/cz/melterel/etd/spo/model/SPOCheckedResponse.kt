/*
 * Response of the acquaintance check, one entry per returned item.
 */
package cz.melterel.etd.spo.model

data class SPOCheckedResponse(
    val items: List<SPOCheckedResponseItem>
){}
