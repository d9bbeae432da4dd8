package errors

/** The PDF screen's name for a missing intent value. */
typealias PdfDataException = exceptions.IntentIllegalDataException
