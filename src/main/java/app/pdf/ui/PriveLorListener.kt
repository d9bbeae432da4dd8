package app.pdf.ui

/** FAB event value: lock or unlock the PDF screen (the same value for both). */
object PriveLorListener
