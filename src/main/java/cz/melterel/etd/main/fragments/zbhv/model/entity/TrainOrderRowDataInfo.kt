package cz.melterel.etd.main.fragments.zbhv.model.entity

/** A vehicle found by its number (GET /LOG/FindVehicle), with its ZBHV confirmation when it has one. */
data class TrainOrderRowDataInfo(
    val oVehicle: OVehicle,
    val zbhvConfirmation: ZbhvConfirmation?,
)

data class ZbhvConfirmation(
    val sr70: String?,
    val date: String?,
)
