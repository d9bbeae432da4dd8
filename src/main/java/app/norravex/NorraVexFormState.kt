package app.norravex

import androidx.compose.runtime.mutableStateOf

/**
 * The vehicle form being filled in: the vehicle (HV) number, its type, the station the form
 * holds for (SR70 station name), the date and time, and whether the station list is open.
 */
class NorraVexFormState {
    val hvNumber = mutableStateOf("")
    val type = mutableStateOf("")
    val station = mutableStateOf("")
    val date = mutableStateOf("")
    val time = mutableStateOf("")
    val stationListOpen = mutableStateOf(false)

    /** The HV number (12 characters) and the station are required. */
    fun isComplete(): Boolean = hvNumber.value.length == 12 && station.value.isNotBlank()
}
