package app.evmerio.widgets

/** The train's position as the header shows it when the location is manual or GPS has no signal. */
data class PositionData(
    val text: String,
) : DisplayData()
