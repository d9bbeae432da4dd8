package display

/** An activity that applies a changed day/night mode (MainComposeActivity recreates itself). */
interface NightModeHost {
    fun applyNightMode()
}
