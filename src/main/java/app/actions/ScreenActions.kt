package app.actions

/** A screen's single action, run when its button is pressed. */
class ScreenActions(
    val onAction: () -> Unit,
)
