package bugs

/** The main screen's name for the bug report screen [app.bugreport.screenshot.ScreenshotsFragment]. */
typealias BugFragment = app.bugreport.screenshot.ScreenshotsFragment
