package exceptions

/** A downloaded timetable file could not be read as timetable XML. */
class XMLParserException(message: String) : Exception(message)
