package app.logging

import cz.melterel.etd.model.logger.Logger

/** Logs a read setting: the message followed by its value, under the tag. */
object LogFormat {
    fun logValue(message: String, value: Any?, logger: Logger, tag: String) {
        logger.d(tag, message + value)
    }
}
