package exceptions

/** A timetable file could not be downloaded. */
class DownloadException(message: String) : Exception(message)
