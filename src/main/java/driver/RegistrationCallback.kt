package driver

/** Receives the result of the driver's train registration (EtcsCollector.callback). */
interface RegistrationCallback {
    fun onRegistrationResult(driverId: Int, errorMessage: String, success: Boolean, cinemaMode: Boolean)
}
