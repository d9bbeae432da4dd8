package exceptions

/** The timetable system (IS) answered 503: it is unavailable, so the train could not be looked up. */
class ISNotFoundError(message: String) : Exception(message)
