package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

/** One vehicle row of a train order; every field may be missing from the response. */
@Keep
data class AoRow(
    val iManualBreakTested: Int?,
    val iRIDDangerous: Int?,
    val iRunRegime: Int?,
    val iUN: Int?,
    val iWeight: Int?,
    val oBrakingRegime: BrakingRegime?,
    val oVehicle: Vehicle?,
    val sVehicleNumber: String?
)
