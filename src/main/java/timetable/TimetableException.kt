package timetable

/** The timetable XML lacks a part the screens need. */
class TimetableException(message: String) : Exception(message)
