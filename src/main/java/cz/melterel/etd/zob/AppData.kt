package cz.melterel.etd.zob

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The signed-in driver as a ZOB acknowledgement records it. [year] stays null until a driver's
 * session is known (the main screen's user, MainActivityViewModel.reloadUser); without it
 * acknowledgements are only sent, not stored.
 */
object AppData {
    var year: String? = null
    var currentUser = User("")
    val currentDate: String
        get() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    data class User(val ID: String)
}
