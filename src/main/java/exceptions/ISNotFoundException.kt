package exceptions

/** The timetable system (IS) has no timetable for the train. */
class ISNotFoundException(message: String) : Exception(message)
