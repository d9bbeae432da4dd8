package app.prefs

/** ServiceLocator's name for the merged factory [SettingsActionsHandler] (kind 0 builds SettingsPrefsStore). */
typealias ObjectLoader = SettingsActionsHandler
