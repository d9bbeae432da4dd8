/*
 * Carries a statement's PDF data, vehicle list and route text, each nullable.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

/**
 * The JvmName on the alias keeps its getter from clashing with the VehicleListData property's own
 * getVehicleListData.
 */
@Keep
data class TrainStatementContent(
    val PdfData: String?,
    val UpPokId: Long?,
    val VehicleListData: VehicleListData?,
    val VlRoute: String?,
    val VlTr: String?
) {
    /** VehicleListData under the name the statement screens read. */
    @get:JvmName("getVehicleListDataByName")
    val vehicleListData: VehicleListData? get() = VehicleListData
}
