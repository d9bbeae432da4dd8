package errors

/**
 * A timetable file that was loaded but could not be read.
 */
class TimetableLoadException(message: String) : Exception(message)
