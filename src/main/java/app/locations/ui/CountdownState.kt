package app.locations.ui

/** A screen that shows a countdown (PDFActivity); marks the host, it has no members of its own. */
interface CountdownState
