package app.pdf.model

/** A group of the SPO PDF dialog's files (StationListLambda kind 2 counts them); null files count as none. */
class PdfFileGroup(val files: List<String>?)
