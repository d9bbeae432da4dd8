package app.ui.station

/**
 * Which speed limit column the timetable shows. The first four follow the positions of the
 * speedometer choice dialog; the B types are read only by the obligation report.
 */
enum class SpeedometerType {
    SPEEDOMETER_N_DOWN,
    SPEEDOMETER_N_UP,
    SPEEDOMETER_N_UP_18,
    SPEEDOMETER_NS,
    SPEEDOMETER_B_UP,
    SPEEDOMETER_B_DOWN
}
