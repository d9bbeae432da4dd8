/*
 * Wraps a list of UiTracks as display data; tracks returns that same list.
 */
package app.evmerio.widgets

data class TrackData(
    val list: List<UiTracks>,
) : DisplayData() {
    val tracks: List<UiTracks>
        get() = list
}
