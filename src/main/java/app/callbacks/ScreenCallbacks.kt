package app.callbacks

/** A screen's two buttons: close it, or confirm it (the merged handlers call them). */
class ScreenCallbacks(
    val onClose: () -> Unit,
    val onConfirm: () -> Unit,
)
