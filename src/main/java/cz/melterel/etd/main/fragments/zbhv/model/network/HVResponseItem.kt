/*
 * Pairs an integer id with a number string, one field more than HVNumberDTO.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

data class HVResponseItem(
    val id: Int,
    val cislo: String
)
