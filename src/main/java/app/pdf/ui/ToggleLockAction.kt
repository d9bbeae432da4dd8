package app.pdf.ui

/** Event value: toggle the screen lock. */
object ToggleLockAction
