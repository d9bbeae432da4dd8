package app.evmerio.widgets

/**
 * One track of the header's track choice: its id and the name on its radio button
 */
data class UiTracks(val id: Int, val name: String, val isDefault: Boolean = false)
