/*
 * Pairs a station name with its sr70 string as an immutable value.
 */
package cz.melterel.etd.main.fragments.zbhv.model.entity

data class SR70(
    val stationName: String,
    val sr70: String
)
