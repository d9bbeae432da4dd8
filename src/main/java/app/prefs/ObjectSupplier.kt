package app.prefs

/** ServiceLocator's name for the merged factory [ScreenActionsHandler] (kind 0 builds a PrefBooleanSetting). */
typealias ObjectSupplier = ScreenActionsHandler
