package selnevo

/**
 * The vehicle form's station section: onClick opens the station list, onClick(station) reports the
 * station picked in it.
 */
class ClickCallbacks(val onClick: () -> Unit, private val onStation: (String) -> Unit) {
    fun onClick(station: String) = onStation(station)
}
