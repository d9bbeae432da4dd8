package app.bugreport.screenshot

/** The fragment component's injector for ScreenshotsFragment (what Hilt would generate). */
interface ScreenshotsFragment_GeneratedInjector {
    fun injectScreenshotsFragment(screenshotsFragment: ScreenshotsFragment)
}
