package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

/** The vehicle list of a train statement (the counterpart of BreakingReportData in a brake). */
@Keep
data class VehicleListData(
    val dtDateDep: String?,
    val iTrain: Int?,
    val aoTrainOrder: List<AoTrainOrder>? = null
)
