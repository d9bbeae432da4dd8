/*
 * Holds a train header's number, end points, wayBrake and times as text.
 */
package app.evmerio.widgets

data class HeaderData(
    val trainNumber: String,
    val startPoint: String,
    val endPoint: String,
    val wayBrake: String,
    val departure: String,
    val arrival: String
) : DisplayData()
