package app.norravex.nav

/**
 * One vehicle of the composition form; each text field is filled from its suggestion dropdown.
 */
data class VehicleItem(
    val id: Int,
    val manufacturer: String = "",
    val model: String = "",
    val drivetrainType: String = "",
    val drivetrainTypeOther: String = "",
    val wheelLeftRight: String = "",
    val wheelFrontBack: String = "",
    val wheelFrontBackLift: String = "",
    val wheelLeftRightFrontBackLift: String = ""
)
