package app.prefs

/** ServiceLocator's name for the merged factory [ViewActionsHandler] (kind 0 builds a PrefBooleanSetting). */
typealias ObjectBuilder = ViewActionsHandler
