package app.norravex.nav

/** Which VehicleItem field a suggestion dropdown fills. */
enum class SuggestionType {
    MANUFACTURER,
    MODEL,
    DRIVETRAIN_TYPE,
    DRIVETRAIN_TYPE_OTHER,
    WHEEL_LEFT_RIGHT,
    WHEEL_FRONT_BACK,
    WHEEL_FRONT_BACK_LIFT,
    WHEEL_LEFT_RIGHT_FRONT_BACK_LIFT
}
