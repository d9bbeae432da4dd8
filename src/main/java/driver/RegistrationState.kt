package driver

/** Result state of a registration sent to the main screen. */
data class RegistrationState(val isLoading: Boolean, val cinemaMode: Boolean)
