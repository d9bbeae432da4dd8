package app.pdf.ui

/** FAB event value sent by FabClickAction's second kind. */
object Continuation
