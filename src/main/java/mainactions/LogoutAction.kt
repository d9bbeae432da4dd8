package mainactions

/** Logs the driver out of the app (the main screen's settings offer it). */
fun interface LogoutAction {
    fun logout()
}
