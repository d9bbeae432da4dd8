/*
 * Carries a train's length and brake percent, both as text, for display.
 */
package app.evmerio.widgets

data class HeaderDataZobInfo(
    val trainLength: String,
    val brakePercent: String,
) : DisplayData()
