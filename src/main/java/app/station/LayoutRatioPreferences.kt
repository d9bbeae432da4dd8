package app.station

/** The menu's name for the store of the panel split (layout_ratio in shared_pref_2). */
internal typealias LayoutRatioPreferences = SettingsStore
