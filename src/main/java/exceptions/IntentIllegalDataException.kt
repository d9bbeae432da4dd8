package exceptions

/** The intent that opened a PDF screen lacks data the screen needs. */
class IntentIllegalDataException(message: String) : RuntimeException(message)
