package app.logging

import cz.melterel.etd.model.logger.Logger

/** Debug lines of the screens that log without a tag of their own. */
object DebugLog {
    fun log(message: String) = Logger.d("DebugLog", message)
}
