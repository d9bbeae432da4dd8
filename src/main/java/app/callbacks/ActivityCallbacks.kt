package app.callbacks

/** An activity that rebuilds itself when the day/night mode changes. */
interface ActivityCallbacks {
    fun recreateWithNightMode()
}
