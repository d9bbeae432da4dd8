package app.errors

/**
 * An SPO record of a point that can't be read; the point then gets no row.
 */
class RecordParseException(message: String) : Exception(message)
