/*
 * Holds the current speed and speedometerRSpeed as text for display.
 */
package app.evmerio.widgets

data class SpeedData(
    val currentSpeed: String,
    val speedometerRSpeed: String,
) : DisplayData()
