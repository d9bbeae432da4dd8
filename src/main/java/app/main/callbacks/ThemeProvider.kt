package app.main.callbacks

/** What the drawer header shows of the signed-in user and the app. */
data class ThemeProvider(val userId: String, val versionName: String, val userName: String)
