package app.evmerio.widgets

/**
 * The abbreviation and line name are both kept as plain strings.
 */
data class HeaderDataTemp(
    val abbreviation: String,
    val lineName: String,
) : DisplayData()
