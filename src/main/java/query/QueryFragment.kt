package query

/** The bug report's screenshot screen under the name its e-mail field's handler (UiActionHandler kind 13, from EmailOverviewScreen) uses. */
typealias QueryFragment = app.bugreport.screenshot.ScreenshotsFragment
