package cz.melterel.etd.main.fragments.zbhv.model.entity

/** A vehicle for the ZBHV form: its number, type, UIC number (nhm) and last ZBHV confirmation (sr70, date). */
data class VehicleZHBV(
    val vehicleNumber: String,
    val vehicleType: String,
    val nhm: String,
    val sr70: String,
    val date: String,
)
