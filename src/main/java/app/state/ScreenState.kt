package app.state

/**
 * What the screen of MainComposeContent variant 1 (app.content.ScreenContent inside AppTheme)
 * shows: a title and its text. Nothing in this tree builds that variant yet.
 */
class ScreenState(
    val title: String,
    val text: String,
)
