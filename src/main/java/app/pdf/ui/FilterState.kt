package app.pdf.ui

/** A screen with the SPO filter bar (PDFActivity); marks the host, it has no members of its own. */
interface FilterState
