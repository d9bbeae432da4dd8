/*
 * Maps a vehicle lookup reply onto VehicleZHBV, using the caller's vehicle number rather than one
 * read from the reply.
 */
@file:JvmName("VehicleDTOZHBVKt")

package cz.melterel.etd.main.fragments.zbhv.model.network

import cz.melterel.etd.main.fragments.zbhv.model.entity.VehicleZHBV

fun VehicleDTOZHBV.toVehicle(vehicleNumber: String): VehicleZHBV? {
    // Missing row data gives null. Missing confirmation gives an empty sr70 and date, while type
    // and nhm are read straight from oVehicle.
    return if (this.trainOrderRowDataInfo == null) null
    else VehicleZHBV(
        vehicleNumber = vehicleNumber,
        vehicleType = this.trainOrderRowDataInfo.oVehicle.sType,
        nhm = this.trainOrderRowDataInfo.oVehicle.sUIC,
        sr70 = this.trainOrderRowDataInfo.zbhvConfirmation?.sr70 ?: "",
        date = this.trainOrderRowDataInfo.zbhvConfirmation?.date ?: "",
    )
}
