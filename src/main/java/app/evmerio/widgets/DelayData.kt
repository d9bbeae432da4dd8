/*
 * Pairs a delay text with an integer colour as display data.
 */
package app.evmerio.widgets

data class DelayData(
    val text: String,
    val color: Int,
) : DisplayData()
