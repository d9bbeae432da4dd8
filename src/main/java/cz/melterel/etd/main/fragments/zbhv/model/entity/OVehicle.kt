/*
 * Holds one vehicle record as an immutable value: a list of BrakingMode entries, integer axle,
 * length, weight, speed and seat fields, and three text fields.
 */
package cz.melterel.etd.main.fragments.zbhv.model.entity

import cz.melterel.etd.model.network.response2.BrakingMode

/**
 * Equality, hashCode and copy compare every constructor property, including the braking-mode list,
 * and no property is nullable, so every field needs a value when constructed.
 */
data class OVehicle(
    val aoBrakingModes: List<BrakingMode>,
    val iAxles: Int,
    val iAxlesCargo: Int,
    val iAxlesEating: Int,
    val iAxlesOther: Int,
    val iAxlesPassenger: Int,
    val iAxlesPost: Int,
    val iAxlesService: Int,
    val iCountingFrame: Int,
    val iD: Int,
    val iEP: Int,
    val iEditLocked: Int,
    val iHeating3kV50Hz: Int,
    val iHomeStation: Int,
    val iImplicitSso: Int,
    val iK: Int,
    val iLength1: Int,
    val iLength2: Int,
    val iMaxSpeed: Int,
    val iNBU: Int,
    val iRails: Int,
    val iSeatsCount1: Int,
    val iSeatsCount2: Int,
    val iTB0: Int,
    val iTrafficWeight: Int,
    val iUnitStation: Int,
    val iUsedSso: Int,
    val iVehicleSerieCode: Int,
    val iVehicleWeight: Int,
    val sEditedBy: String,
    val sType: String,
    val sUIC: String
)
