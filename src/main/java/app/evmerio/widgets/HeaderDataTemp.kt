package app.evmerio.widgets

/**
 * The abbreviation and line name are both kept as plain strings.
 */
data class HeaderDataTemp(
    val abbreviation: String,
    val lineName: String,
) : DisplayData() {
    /** The header's title: the train kind and number. */
    val title: String
        get() = abbreviation
}
