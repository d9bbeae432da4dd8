package app.bugreport.screenshot

/** The step of the screenshot bug report, in the order the user goes through them. */
sealed class ScreenshotStep {
    object Idle : ScreenshotStep()
    object CountdownState : ScreenshotStep()
    object CountdownPaused : ScreenshotStep()
    object ReverseCountdownState : ScreenshotStep()
}
