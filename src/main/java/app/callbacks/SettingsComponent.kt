package app.callbacks

/** The fragment component's injector for SettingsFragment (what Hilt would generate). */
interface SettingsComponent {
    fun injectSettingsFragment(settingsFragment: SettingsFragment)
}
