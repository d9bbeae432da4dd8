/*
 * Body sent by both sendZHBV calls: coach number, SR70 code and date, all as strings.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

data class VehicleRequestBody(
    val coachNum: String,
    val sr70: String,
    val date: String
)
