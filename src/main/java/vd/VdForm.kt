package vd

import app.norravex.nav.VehicleItem

/** The vehicle form as sent to the backend: HV number, type, station (SR70), date and time, the vehicles. */
data class VdForm(
    val hvNumber: String,
    val type: String,
    val station: String,
    val date: String,
    val time: String,
    val vehicles: List<VehicleItem>
)

/** The backend's answer to a sent form: its id and a message for the driver. */
data class VdFormResponse(val id: Long?, val message: String?)
