/*
 * Holds one number string from the list that getHvList returns.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

data class HVNumberDTO(
    val cislo: String
)
