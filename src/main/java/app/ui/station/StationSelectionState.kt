package app.ui.station

/**
 * Station chosen as start (A), end (B) or both sides in the station dialog
 */
data class StationSelectionState(val startFixed: Boolean, val endFixed: Boolean, val bothSides: Boolean)
