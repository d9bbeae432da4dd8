package errors

/** A timetable point has nothing to show (no signal image, no text, no SPO): its row is left out. */
class NoPointImagesException(message: String) : Exception(message)
