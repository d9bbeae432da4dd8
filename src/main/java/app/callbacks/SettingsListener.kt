package app.callbacks

/** What the settings screen needs from its host activity: rebuilding itself after a day/night change. */
typealias SettingsListener = ActivityCallbacks
