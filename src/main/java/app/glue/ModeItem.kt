package app.glue

/** A location mode of the header's mode spinner: its name and icon. */
data class ModeItem(
    val title: String,
    val iconId: Int,
)
